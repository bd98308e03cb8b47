/*
 * Roots the resource accessors. The nested objects are empty receivers that the drawable and font
 * extension properties attach to. The two functions return raw bytes or a URI for a path relative
 * to the module's resource directory.
 */
package briterel.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi

@OptIn(InternalResourceApi::class)
public object Res {
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/briterel.shared.generated.resources/$path")

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/briterel.shared.generated.resources/$path")

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}

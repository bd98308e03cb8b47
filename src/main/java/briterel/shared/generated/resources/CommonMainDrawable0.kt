/*
 * Holds the drawable handle, created on first access and reused after that.
 */
package briterel.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  public val ic_robot: DrawableResource by 
      lazy { init_ic_robot() }
}

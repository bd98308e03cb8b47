/*
 * Holds four font handles. Each is built by its init function on first access and then kept, so
 * every getter returns the same instance.
 */
package briterel.shared.generated.resources

import org.jetbrains.compose.resources.FontResource

internal object CommonMainFont0 {
  public val inter_bold: FontResource by 
      lazy { init_inter_bold() }

  public val inter_medium: FontResource by 
      lazy { init_inter_medium() }

  public val inter_regular: FontResource by 
      lazy { init_inter_regular() }

  public val inter_semi_bold: FontResource by 
      lazy { init_inter_semi_bold() }
}

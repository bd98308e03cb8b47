/*
 * Holds a fixed palette of nine Compose colors in a singleton object, read directly as properties
 * without theming or a composition local.
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.ui.graphics.Color

@Deprecated(message = "Use DesignSystemColors instead", ReplaceWith("DesignSystemColors", "ch.beekeeper.clients.shared.sdk.ui.theme.color.DesignSystemColors"))
object DeprecatedComponentLibraryColors {
    /**
     * Color(Long) reads these literals as ARGB, so the leading FF makes every entry fully opaque.
     */
    val primary = Color(0xFF09819F)
    val black = Color(0xFF202021)
    val greyDark = Color(0xFF5E5F61)
    val greyLight = Color(0xFFDBDCDF)
    val greyVeryLight = Color(0xFFF1F2F3)
    val almostWhite = Color(0xFFF6F6F6)
    val white = Color(0xFFFFFFFF)
    val red = Color(0xFFD00025)
    val redSoft = Color(0xFFFE535B)
}

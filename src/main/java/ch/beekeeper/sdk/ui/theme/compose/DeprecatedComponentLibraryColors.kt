package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.ui.graphics.Color

@Deprecated(message = "Use DesignSystemColors instead", ReplaceWith("DesignSystemColors", "ch.beekeeper.clients.shared.sdk.ui.theme.color.DesignSystemColors"))
object DeprecatedComponentLibraryColors {
    /**
     * ARGB hex values; the leading FF makes every color fully opaque.
     */
    val Primary = Color(0xFF09819F)
    val Black = Color(0xFF202021)
    val GreyDark = Color(0xFF5E5F61)
    val GreyLight = Color(0xFFDBDCDF)
    val GreyVeryLight = Color(0xFFF1F2F3)
    val AlmostWhite = Color(0xFFF6F6F6)
    val White = Color(0xFFFFFFFF)
    val Red = Color(0xFFD00025)
    val RedSoft = Color(0xFFFE535B)
}

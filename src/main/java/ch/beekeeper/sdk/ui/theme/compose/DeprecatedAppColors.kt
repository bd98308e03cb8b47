/*
 * Holds the app's Compose color palette as an immutable data class. Every slot defaults to a
 * DeprecatedComponentLibraryColors value, so a no-argument instance gives the stock palette, and
 * named arguments or copy() replace single slots. Several slots share a base color: greyDark backs
 * backgroundDark, textLight and icon, and greyLight backs backgroundLight, buttonRipple and
 * dividerColor.
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.ui.graphics.Color

/**
 * Custom application specific colors.
 */
@Deprecated(
    message = "Use SemanticColors instead",
    replaceWith = ReplaceWith(
        expression = "SemanticColors",
        imports = [
            "ch.beekeeper.clients.shared.sdk.ui.theme.color.SemanticColors",
        ]
    )
)
/**
 * Being a data class gives structural equals, so re-providing an equal palette through a
 * composition local does not count as a change.
 */
data class DeprecatedAppColors(
    val backgroundWhite: Color = DeprecatedComponentLibraryColors.white,
    val backgroundAlmostWhite: Color = DeprecatedComponentLibraryColors.almostWhite,
    val backgroundVeryLight: Color = DeprecatedComponentLibraryColors.greyVeryLight,
    val backgroundLight: Color = DeprecatedComponentLibraryColors.greyLight,
    val backgroundDark: Color = DeprecatedComponentLibraryColors.greyDark,
    val text: Color = DeprecatedComponentLibraryColors.black,
    val textLight: Color = DeprecatedComponentLibraryColors.greyDark,
    val icon: Color = DeprecatedComponentLibraryColors.greyDark,
    val buttonRipple: Color = DeprecatedComponentLibraryColors.greyLight,
    val surfaceColor: Color = DeprecatedComponentLibraryColors.white,
    val dividerColor: Color = DeprecatedComponentLibraryColors.greyLight,
    val onSurfaceColor: Color = DeprecatedComponentLibraryColors.black
)

/*
 * Defines a data class of seven Compose text styles, each on the platform default font family and
 * differing only in weight and size. Since every field has a default, callers can build it with no
 * arguments or override single styles by named argument or copy().
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Sizes run 20, 16, 16, 14, 12, 16 and 14 sp. The headline styles use Medium, the button styles
 * SemiBold, and the paragraph and assistive styles Normal, so headline3, paragraph1 and buttonText
 * share a size and differ only in weight.
 */
@Deprecated(message = "Use BeekeeperTypography instead", ReplaceWith("BeekeeperTypography", "ch.beekeeper.clients.shared.sdk.ui.theme.font.BeekeeperTypography"))
data class DeprecatedBeekeeperTypography(
    val headline2: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
    ),
    val headline3: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
    ),
    val paragraph1: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
    ),
    val paragraph2: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    ),
    val assistiveText: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
    ),
    val buttonText: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
    ),
    val buttonTextSmall: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
    ),
)

/*
 * Builds Compose TextStyle values for a fixed scale of heading and body text. Each function
 * resolves the chosen FontType into a Font through getFont() and wraps it in a one-font
 * FontFamily, then pairs it with a size, line height, color and optional shadow. The default color
 * reads LocalBeekeeperSemanticColors at call time, so calls must happen inside a composition.
 * Every size uses a line height of 1.2 times its font size.
 */
package ch.beekeeper.clients.shared.sdk.ui.theme.font

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors

@Suppress("MultipleEmitters")
object BeekeeperTypography {

    /**
     * Only heading1 defaults to SEMI_BOLD; heading2 to heading5 default to MEDIUM.
     */
    @Composable
    fun heading1(
        type: FontType = FontType.SEMI_BOLD,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // Each call builds a new TextStyle and FontFamily, with nothing cached between calls; 32 ×
        // 1.2 gives the 38.4 sp line height.
        return TextStyle(
            color = color,
            fontSize = 32.sp,
            lineHeight = 38.4.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    @Composable
    fun heading2(
        type: FontType = FontType.MEDIUM,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // 24 × 1.2 = 28.8 sp line height.
        return TextStyle(
            color = color,
            fontSize = 24.sp,
            lineHeight = 28.8.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    @Composable
    fun heading3(
        type: FontType = FontType.MEDIUM,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // 20 × 1.2 = 24 sp line height.
        return TextStyle(
            color = color,
            fontSize = 20.sp,
            lineHeight = 24.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    @Composable
    fun heading4(
        type: FontType = FontType.MEDIUM,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // 18 × 1.2 = 21.6 sp line height.
        return TextStyle(
            color = color,
            fontSize = 18.sp,
            lineHeight = 21.6.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    @Composable
    fun heading5(
        type: FontType = FontType.MEDIUM,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // 16 × 1.2 = 19.2 sp line height.
        return TextStyle(
            color = color,
            fontSize = 16.sp,
            lineHeight = 19.2.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    /**
     * Uses the same metrics as heading5 (16 sp over 19.2 sp) and differs from it only in its
     * REGULAR weight default.
     */
    @Composable
    fun body(
        type: FontType = FontType.REGULAR,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        return TextStyle(
            color = color,
            fontSize = 16.sp,
            lineHeight = 19.2.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    @Composable
    fun bodySmall(
        type: FontType = FontType.REGULAR,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // 14 × 1.2 = 16.8 sp line height.
        return TextStyle(
            color = color,
            fontSize = 14.sp,
            lineHeight = 16.8.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }

    @Composable
    fun bodyExtraSmall(
        type: FontType = FontType.REGULAR,
        color: Color = LocalBeekeeperSemanticColors.current.text,
        shadow: Shadow? = null,
    ): TextStyle {
        // 12 × 1.2 = 14.4 sp line height.
        return TextStyle(
            color = color,
            fontSize = 12.sp,
            lineHeight = 14.4.sp,
            fontFamily = FontFamily(type.getFont()),
            shadow = shadow,
        )
    }
}

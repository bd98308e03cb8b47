package ch.beekeeper.clients.shared.sdk.utils.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import ch.beekeeper.clients.shared.sdk.ui.theme.color.ColorShade

/**
 *  This extension function blends two colors together.
 *  The [color]'s red, green, blue, and alpha components are mixed with the current color
 *  according to the blending [ratio]. The [ratio] determines the weight of the [color] in the blend.
 *
 *  @param ratio In the blend. Must be a value between 0.0 and 1.0, where 0.0 results
 *               in the current color and 1.0 results in the [color].
 *  @return A new [Color] object that represents the blended color.
 */
fun Color.blendWith(color: Color, ratio: Float): Color {
    // The ratio is not clamped. For example, white blended with black at 0.25 gives 0.75 on each
    // colour channel.
    val inverseRatio = 1 - ratio
    val r = (inverseRatio * red) + (ratio * color.red)
    val g = (inverseRatio * green) + (ratio * color.green)
    val b = (inverseRatio * blue) + (ratio * color.blue)
    val a = (inverseRatio * alpha) + (ratio * color.alpha)
    return Color(r, g, b, a)
}

/**
 * Converts the current color to its hexadecimal string representation including the alpha value.
 *
 * This function takes the color in ARGB format and converts it into a hexadecimal string.
 * The format is `AARRGGBB`, where `AA` represents the alpha component, `RR` the red component,
 * `GG` the green component and `BB` the blue component, all in lowercase hexadecimal format.
 *
 * @return A string representing the color in hexadecimal format, without a `#` prefix.
 * For example, opaque red is represented as `ffff0000`.
 *
 * @see Color.fromHex
 */
@OptIn(ExperimentalStdlibApi::class)
fun Color.toHex(): String = toArgb().toHexString()

fun Color.Companion.fromHex(hex: String): Color {
    val hexColor = hex.removePrefix("#")
    // The digits are parsed before the length check, so non-hex or empty input throws
    // NumberFormatException rather than the IllegalArgumentException below. A Long is used so that
    // eight digits with alpha 80 or above still fit.
    val longValue = hexColor.toLong(16)

    // Only RRGGBB or AARRGGBB is accepted. Eight digits use the same order that toHex writes, so
    // its output can be read back.
    return when (hexColor.length) {
        6 -> {
            val r = (longValue shr 16 and 0xFF) / 255f
            val g = (longValue shr 8 and 0xFF) / 255f
            val b = (longValue and 0xFF) / 255f
            Color(r, g, b)
        }
        8 -> {
            val a = (longValue shr 24 and 0xFF) / 255f
            val r = (longValue shr 16 and 0xFF) / 255f
            val g = (longValue shr 8 and 0xFF) / 255f
            val b = (longValue and 0xFF) / 255f
            Color(r, g, b, a)
        }
        else -> throw IllegalArgumentException("Invalid hex color format. Use #RRGGBB or #AARRGGBB")
    }
}

/**
 * Generates a color shade by blending the current color with either black or white,
 * based on the provided [ColorShade] value.
 *
 * This function calculates a ratio between the current color and white or black,
 * depending on whether the shade value is above 500. If the shade is above 500,
 * the color is blended towards black. Otherwise, it is blended towards white.
 *
 * @param shade The target shade to generate, represented by the [ColorShade] value.
 * @return A new [Color] that represents the blended color corresponding to the shade.
 */
fun Color.generateShade(shade: ColorShade): Color {
    val isDark = shade.value > 500
    // Shade 300 gives 1 - 0.6, which is 0.4 towards white. Shade 700 gives 200 / 500, which is 0.4
    // towards black.
    var ratio = (shade.value % 500f) / 500f
    ratio = if (isDark) ratio else 1 - shade.value / 500f

    return blendWith(if (isDark) Color.Black else Color.White, ratio)
}

package ch.beekeeper.sdk.core.utils.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

private const val DARK_LUMINANCE = 0.5f
private const val MOSTLY_TRANSPARENT = 0.5f

/**
 * Whether the color is dark (low luminance). With [considerAlpha], a mostly transparent color
 * is not dark whatever its hue, since what shows through it decides.
 */
fun Color.isDarkColor(considerAlpha: Boolean = false): Boolean {
    if (considerAlpha && alpha < MOSTLY_TRANSPARENT) return false
    return luminance() < DARK_LUMINANCE
}

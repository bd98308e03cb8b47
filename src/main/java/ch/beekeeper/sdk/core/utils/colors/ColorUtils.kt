package ch.beekeeper.sdk.core.utils.colors

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

object ColorUtils {

    /**
     * Luminance above which a background counts as light (and gets dark content).
     */
    private const val LIGHT_LUMINANCE = 0.5f

    /**
     * The color with its alpha scaled by [factor], e.g. opaque black and 0.7 give black at 70 %.
     */
    @ColorInt
    fun adjustAlpha(@ColorInt color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor.coerceIn(0f, 1f)).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * Black or white, whichever reads better on [background].
     */
    @ColorInt
    fun calculateOnColor(@ColorInt background: Int): Int =
        if (Color.luminance(background) > LIGHT_LUMINANCE) Color.BLACK else Color.WHITE
}

package ch.beekeeper.sdk.ui.utils.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tinted copies of drawables, kept per drawable and colour, so list rows that draw the same
 * coloured shape (e.g. message bubbles) share one instance. A null colour gives the drawable
 * untinted.
 */
class ColoredDrawableCache {

    private val cache = mutableMapOf<Pair<Int, Int?>, Drawable.ConstantState>()

    fun getColoredDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorInt color: Int?): Drawable? {
        val key = drawableRes to color
        cache[key]?.let { return it.newDrawable(context.resources).mutate() }
        val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
        val colored = if (color != null) {
            DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
        } else {
            drawable
        }
        colored.constantState?.let { cache[key] = it }
        return colored
    }
}

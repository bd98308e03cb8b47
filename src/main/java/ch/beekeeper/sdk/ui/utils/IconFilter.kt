package ch.beekeeper.sdk.ui.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

object IconFilter {

    /**
     * The icon tinted in the colour; a copy, so other users of the icon keep its colours.
     */
    @JvmStatic
    fun applyFilter(resources: Resources, @DrawableRes iconResource: Int, @ColorInt color: Int): Drawable? {
        val icon = ResourcesCompat.getDrawable(resources, iconResource, null) ?: return null
        return DrawableCompat.wrap(icon.mutate()).also { DrawableCompat.setTint(it, color) }
    }
}

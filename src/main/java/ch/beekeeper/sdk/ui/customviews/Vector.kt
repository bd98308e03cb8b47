package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.devs.vectorchildfinder.VectorDrawableCompat

/**
 * Illustrations in the tenant's colour: an illustration names the paths that take the colour
 * "colored_1", "colored_2", ...; the first [numberOfColoredElements] of them are filled with the
 * colour, the other paths keep the colours of the art.
 */
object Vector {

    const val COLORED_PATH_PREFIX = "colored_"

    fun getVectorDrawable(
        context: Context,
        @DrawableRes id: Int,
        @ColorInt color: Int,
        numberOfColoredElements: Int,
    ): VectorDrawableCompat {
        val drawable = VectorDrawableCompat.create(context.resources, id, context.theme)
            ?: throw IllegalArgumentException("Resource ${context.resources.getResourceName(id)} is no vector drawable")
        for (index in 1..numberOfColoredElements) {
            drawable.findPathByName("$COLORED_PATH_PREFIX$index")?.fillColor = color
        }
        return drawable
    }
}

package ch.beekeeper.sdk.ui.utils.extensions

import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.devs.vectorchildfinder.VectorChildFinder

/**
 * Shows the vector image with the paths of the given names (string resources holding the
 * `android:name`s of the vector's paths) filled in the colour; other paths keep their colours.
 */
fun ImageView.setVectorImageWithCustomPathsColor(
    @DrawableRes drawableRes: Int,
    @ColorInt color: Int,
    @StringRes vararg pathNames: Int,
) {
    val finder = VectorChildFinder(context, drawableRes, this)
    pathNames.forEach { pathName ->
        finder.findPathByName(context.getString(pathName))?.fillColor = color
    }
    invalidate()
}

// Stand-in for the VectorChildFinder library (com.devs.vectorchildfinder, not served by the
// registry): shows a vector resource in an image view and finds its paths by name.
package com.devs.vectorchildfinder

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes

class VectorChildFinder(context: Context, @DrawableRes vectorRes: Int, imageView: ImageView) {

    private val vectorDrawable: VectorDrawableCompat? =
        VectorDrawableCompat.create(context.resources, vectorRes, context.theme)

    init {
        if (vectorDrawable != null) {
            imageView.setImageDrawable(vectorDrawable)
        } else {
            imageView.setImageResource(vectorRes)
        }
    }

    /**
     * The path, or null when the resource has no path of that name. Changes to the path show after
     * the image view is invalidated.
     */
    fun findPathByName(name: String): VectorDrawableCompat.VFullPath? = vectorDrawable?.findPathByName(name)
}

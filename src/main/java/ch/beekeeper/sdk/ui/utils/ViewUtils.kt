/*
 * Helpers for views and display sizes that keep no state. They set or clear a click listener
 * together with the theme's ripple background, read a theme resource id or an integer attribute
 * through a TypedArray that is recycled after reading, look up system bar heights by platform
 * dimen name, and convert dp to pixels.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen

object ViewUtils {

    @JvmOverloads
    fun setOnClickListener(
        view: View,
        listener: (View.() -> Unit)?,
        borderless: Boolean = false
    ) {
        // A null listener removes the whole background, not just the ripple, so any other
        // background set on the view is lost too.
        if (listener == null) {
            view.background = null
            view.setOnClickListener(null)
            view.isClickable = false
        } else {
            val context = view.context
            view.setBackgroundResource(
                getSelectableItemBackgroundResource(
                    context,
                    borderless
                )
            )
            view.setOnClickListener {
                it.listener()
            }
        }
    }

    /**
     * Resolves the theme attribute to a drawable resource id; getResourceId falls back to 0 when
     * the theme doesn't define it.
     */
    fun getSelectableItemBackgroundResource(context: Context, borderless: Boolean): Int {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            intArrayOf(
                if (borderless) R.attr.selectableItemBackgroundBorderless else R.attr.selectableItemBackground,
            )
        )
        val resId = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        return resId
    }

    fun getStatusBarHeight(context: Context): Int {
        // When the lookup finds nothing it returns 0, so the height falls back to 0 instead of
        // failing.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.dimen(resourceId)
        } else {
            0
        }
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resourceId: Int = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.dimen(resourceId)
        } else {
            0
        }
    }

    fun getAttributeValue(context: Context, attrs: AttributeSet?, attributeId: Int, defaultValue: Int): Int {
        context.obtainStyledAttributes(attrs, intArrayOf(attributeId)).run {
            return try {
                getInt(0, defaultValue)
            } finally {
                recycle()
            }
        }
    }

    fun convertDpToPixels(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        val pixels = dp * displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.625 gives 26.25 px,
        // plus 0.5 is 26.75, which truncates to 26.
        return (pixels + ROUNDING_OFFSET).toInt()
    }

    private const val ROUNDING_OFFSET = 0.5f
}

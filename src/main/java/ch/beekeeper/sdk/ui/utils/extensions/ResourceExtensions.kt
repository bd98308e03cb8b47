package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

// Short forms for reading resources from a context, a view or a fragment. Colours and drawables
// follow the current theme; dimensions are whole pixels.

@ColorInt
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * @throws IllegalArgumentException when there is no drawable with [id]
 */
fun Context.drawable(@DrawableRes id: Int): Drawable =
    requireNotNull(ContextCompat.getDrawable(this, id)) { "No drawable with id $id" }

fun Context.integer(@IntegerRes id: Int): Int = resources.getInteger(id)

@ColorInt
fun View.color(@ColorRes id: Int): Int = context.color(id)

fun View.dimen(@DimenRes id: Int): Int = context.dimen(id)

fun View.drawable(@DrawableRes id: Int): Drawable = context.drawable(id)

fun View.integer(@IntegerRes id: Int): Int = context.integer(id)

/**
 * The fragment must be attached.
 */
@ColorInt
fun Fragment.color(@ColorRes id: Int): Int = requireContext().color(id)

fun Fragment.dimen(@DimenRes id: Int): Int = requireContext().dimen(id)

fun Fragment.drawable(@DrawableRes id: Int): Drawable = requireContext().drawable(id)

fun Fragment.integer(@IntegerRes id: Int): Int = requireContext().integer(id)

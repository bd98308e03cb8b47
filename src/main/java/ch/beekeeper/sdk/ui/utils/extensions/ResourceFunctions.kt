@file:JvmName("ResourceFunctions")

package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * Function form of [Context.color], for places without a context receiver (view holders,
 * builders).
 */
@ColorInt
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)

/*
 * Adapts Kotlin durations and colour ints to the view animation and tint APIs.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.content.res.ColorStateList
import android.view.ViewPropertyAnimator
import androidx.annotation.ColorInt
import kotlin.time.Duration

/**
 * Clamped to 0, as the animator throws on a negative duration.
 */
fun ViewPropertyAnimator.setDuration(duration: Duration): ViewPropertyAnimator =
    setDuration(duration.inWholeMilliseconds.coerceAtLeast(0))

/**
 * A tint of one colour for every state.
 */
fun tint(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

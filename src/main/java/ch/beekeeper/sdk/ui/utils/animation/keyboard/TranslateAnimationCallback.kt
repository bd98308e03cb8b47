/*
 * Inset animation callback that slides a view vertically by the part of the deferred insets not
 * covered by the persistent insets, divided by a factor, and puts it back at 0 when the animation
 * ends. Constructing it with overlapping type masks throws.
 */
package ch.beekeeper.sdk.ui.utils.animation.keyboard

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class TranslateAnimationCallback(
    private val view: View,
    @WindowInsetsCompat.Type.InsetsType private val persistentInsetTypes: Int,
    @WindowInsetsCompat.Type.InsetsType private val deferredInsetTypes: Int,
    private val translateDivisionFactor: Float = 1f,
    dispatchMode: Int = DISPATCH_MODE_STOP,
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    init {
        if (persistentInsetTypes and deferredInsetTypes != 0) {
            throw IllegalArgumentException("persistentInsetTypes and deferredInsetTypes can not contain any" + " of  same WindowInsetsCompat.Type values")
        }
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        val types = deferredInsetTypes
        val typesInset = insets.getInsets(types)
        val otherInset = insets.getInsets(persistentInsetTypes)
        // Subtract any insets for persistent inset types
        val diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE)
        // Factors below 1 are raised to 1 so the shift never exceeds the inset: a 400 px net
        // bottom inset with factor 2 moves the view up 200 px, and factor 0.5 acts like 1.
        val divider = translateDivisionFactor.coerceAtLeast(1f)

        view.translationY = (diff.top - diff.bottom) / divider

        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        view.translationY = 0f
    }
}

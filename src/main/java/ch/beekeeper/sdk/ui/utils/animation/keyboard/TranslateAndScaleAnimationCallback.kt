/*
 * Inset animation callback that shrinks a view's layout height by the net bottom inset and shifts
 * it by half of it while the deferred insets animate. onPrepare records the measured height,
 * onProgress derives the offset from deferred minus persistent insets, and onEnd resets
 * translation and height. The isKeyboardVisible flag, set in onProgress, keeps onPrepare from
 * recording a height that is already shrunk.
 */
package ch.beekeeper.sdk.ui.utils.animation.keyboard

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class TranslateAndScaleAnimationCallback(
    private val view: View,
    @WindowInsetsCompat.Type.InsetsType private val persistentInsetTypes: Int,
    @WindowInsetsCompat.Type.InsetsType private val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP,
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    private var isKeyboardVisible = false

    /**
     * Read once at construction, so onEnd overwrites any height set later with this value, or with
     * 0 if it was null.
     */
    private val originalHeight: Int? = view.layoutParams?.height
    private var viewHeight = 0

    init {
        // The two masks must share no type bit, otherwise a persistent type's inset would be
        // subtracted from itself.
        if (persistentInsetTypes and deferredInsetTypes != 0) {
            throw IllegalArgumentException("persistentInsetTypes and deferredInsetTypes can not contain any" + " of  same WindowInsetsCompat.Type values")
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (!isKeyboardVisible) {
            viewHeight = view.measuredHeight
        }
        setViewHeight(view.measuredHeight)
        super.onPrepare(animation)
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        val types = deferredInsetTypes
        val typesInset = insets.getInsets(types)
        val otherInset = insets.getInsets(persistentInsetTypes)
        // Subtract any insets for persistent inset types
        val diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE)

        // With a deferred bottom inset of 600 px and a persistent one of 100 px, diff.bottom is
        // 500, so the view moves up 250 px and its height drops by 500 px.
        view.translationY = (diff.top - diff.bottom).toFloat() / 2
        setViewHeight(viewHeight - diff.bottom)
        isKeyboardVisible = diff.bottom > 0

        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        view.translationX = 0f
        view.translationY = 0f

        setViewHeight(originalHeight ?: 0)
    }

    private fun setViewHeight(dimenPx: Int) {
        view.layoutParams?.height = dimenPx
        view.requestLayout()
    }
}

package ch.beekeeper.sdk.ui.pincode.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import ch.beekeeper.sdk.ui.R

/**
 * The row of dots over the pin keypad: one dot per digit, the typed ones filled. The error state
 * colours every dot and shakes the row.
 */
internal class PinCodeDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val dots = mutableListOf<DotView>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setDotCount(count: Int) {
        removeAllViews()
        dots.clear()
        val size = resources.getDimensionPixelSize(R.dimen.pin_code_dot_size)
        val margin = resources.getDimensionPixelSize(R.dimen.pin_code_dot_margin)
        repeat(count) {
            val dot = DotView(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) }
            }
            dots.add(dot)
            addView(dot)
        }
    }

    /**
     * Fills the first [count] dots and empties the others.
     */
    fun fillDots(count: Int) {
        dots.forEachIndexed { index, dot ->
            dot.state = if (index < count) DotView.DotViewState.FILLED else DotView.DotViewState.EMPTY
        }
    }

    fun setErrorState() {
        dots.forEach { it.state = DotView.DotViewState.ERROR }
        val shift = resources.getDimension(R.dimen.pin_code_dot_margin)
        ObjectAnimator.ofFloat(this, TRANSLATION_X, 0f, shift, -shift, shift, -shift, 0f)
            .setDuration(SHAKE_DURATION_MS)
            .start()
    }

    private companion object {
        const val SHAKE_DURATION_MS = 400L
    }
}

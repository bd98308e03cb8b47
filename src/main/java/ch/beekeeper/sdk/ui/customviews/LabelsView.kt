package ch.beekeeper.sdk.ui.customviews

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.adapters.LabelAdapter

/**
 * The labels of a post in rows (a [FlowLayout] fed by a [LabelAdapter]); in the post editor the
 * label input follows them as the tail view. [highlightLabel] draws attention to a label, e.g.
 * one the user tried to add again.
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FlowLayout(context, attrs) {

    fun setAdapter(labelAdapter: LabelAdapter) {
        adapter = labelAdapter
    }

    /**
     * Pulses the label at [index] (ignored when there is no such label).
     */
    fun highlightLabel(index: Int) {
        val labelView = getChildAt(index)?.takeIf { it !== tailView } ?: return
        ObjectAnimator.ofFloat(labelView, ALPHA, 1f, HIGHLIGHT_ALPHA, 1f).apply {
            duration = HIGHLIGHT_DURATION_MS
            repeatCount = HIGHLIGHT_REPEATS
        }.start()
    }

    companion object {
        private const val HIGHLIGHT_ALPHA = 0.3f
        private const val HIGHLIGHT_DURATION_MS = 300L
        private const val HIGHLIGHT_REPEATS = 1
    }
}

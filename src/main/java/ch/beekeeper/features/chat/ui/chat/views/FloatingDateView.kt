/*
 * A date label that slides into view when it gets non-empty text and slides up out of view when
 * its text is cleared. setText keeps a showing flag and calls updateView only when that flag
 * changes. updateView animates translationY to zero to show the label, or to minus its bottom to
 * hide it.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.view.ViewCompat
import ch.beekeeper.sdk.ui.utils.extensions.setDuration
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotlin.time.Duration.Companion.milliseconds

class FloatingDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var isShowing: Boolean = false

    companion object {
        private val ANIMATION_DURATION = 250.milliseconds
    }

    init {
        visibility = INVISIBLE
        // Posted so that layout has run and bottom is known; the first call parks the view off the
        // top.
        post {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            updateView(animated = false)
        }
    }

    private fun setShowing(showing: Boolean) {
        if (isShowing != showing) {
            isShowing = showing
            updateView(animated = isShowing)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        setShowing(!text.isNullOrEmpty())
        // While hiding, the current text is kept so the view slides out with its content
        super.setText(if (isShowing) text else this.text, type)
    }

    private fun updateView(animated: Boolean) {
        ViewCompat.animate(this)
            .translationY(
                if (animated) 0.0f
                else (-bottom).toFloat()
            ).apply {
                if (animated) withStartAction { setVisible(true) }
            }.setDuration(ANIMATION_DURATION.inWholeMilliseconds)
            .start()
    }

}

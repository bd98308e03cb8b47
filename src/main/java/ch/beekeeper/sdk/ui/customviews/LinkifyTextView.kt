/*
 * Turns URLs in the text into clickable LinkSpans on every setText, and lets a custom movement
 * method decide whether a touch counts as a link tap. When linkifyEnabled is set, setText runs
 * LinkUtils.linkify, and if that throws it logs the error and shows the raw text.
 * NoLongClickLinkMovementMethod records the span under ACTION_DOWN and starts a long-press timer.
 * It fires the span only on an ACTION_UP over that same span before the timer expires. The
 * overridden setOnClickListener reads that method's userClickedOnLink flag so the view's own
 * listener is skipped for a link tap, which works only when movementMethod is a
 * NoLongClickLinkMovementMethod.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.view.postDelayed
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.spans.LinkSpan
import ch.beekeeper.sdk.ui.utils.LinkHandler

open class LinkifyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : EmojiTextView(context, attrs) {

    /**
     * This is read on each setText, so changing it affects only text set afterwards.
     */
    var linkifyEnabled = true

    override fun setText(text: CharSequence?, type: BufferType) {
        var newText: CharSequence? = text
        try {
            if (linkifyEnabled) {
                newText = text?.let { linkifiedText ->
                    LinkUtils.linkify(linkifiedText) { url ->
                        LinkSpan(url, LinkHandler.handleUrlAction)
                    }
                }
            }
        } catch (throwable: Throwable) {
            Logging.exception(javaClass.name, throwable)
        }
        super.setText(newText, type)
    }

    // The listener is skipped when the touch was handled as a link click.
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener { view ->
            val linkMovementMethod = movementMethod as? NoLongClickLinkMovementMethod
            // If the cast gives null, the comparison with true fails and the listener always runs.
            if (linkMovementMethod?.userClickedOnLink != true) {
                l?.onClick(view)
            }
        }
    }

    /**
     * Link movement method that does not open a link once the touch has lasted as long as a long press.
     */
    class NoLongClickLinkMovementMethod : LinkMovementMethod() {

        /**
         * This flag is true while the current gesture started on a link, and the click wrapper in
         * setOnClickListener reads it.
         */
        internal var userClickedOnLink = false
            private set

        /**
         * The pending long-press runnable is kept so it can be removed when the touch ends or
         * moves onto another span.
         */
        private var touchTimer: Runnable? = null
        /**
         * The timer sets this once the long-press timeout passes, and it then blocks the link
         * click on the next ACTION_UP.
         */
        private var touchTimedOut = false
        private var clickableSpanUnderTouchOnActionDown: ClickableSpan? = null

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            // The touch point is converted to layout coordinates by removing padding and adding
            // scroll, so x 50 with left padding 16 and scrollX 0 gives 34.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())

            // A zero-width range returns the spans that cover offset, and only the first one is
            // used when spans overlap.
            val links = buffer.getSpans<ClickableSpan>(offset, offset, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                val link = links[0]
                if (event.action == MotionEvent.ACTION_DOWN) {
                    clickableSpanUnderTouchOnActionDown = link
                }
                // This is true whenever a span was recorded on ACTION_DOWN, even if the current
                // event lies over a different span.
                userClickedOnLink = clickableSpanUnderTouchOnActionDown != null
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (userClickedOnLink) {
                            // After the long-press timeout, this marks the touch as timed out and
                            // gives haptic feedback, so the following ACTION_UP does not open the
                            // link.
                            touchTimer = widget.postDelayed(ViewConfiguration.getLongPressTimeout().toLong()) {
                                touchTimedOut = true
                                widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            }
                        }
                        // The pressed span is highlighted as the selection.
                        Selection.setSelection(
                            buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link)
                        )
                    }
                    MotionEvent.ACTION_UP -> {
                        // The link opens only when it is released before the timeout and over the
                        // same span that was pressed on ACTION_DOWN.
                        if (!touchTimedOut && link == clickableSpanUnderTouchOnActionDown) {
                            link.onClick(widget)
                        }
                        cleanUp(widget)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        cleanUp(widget)
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Sliding onto another span stops the timer, but the span comparison at
                        // ACTION_UP still blocks the click.
                        if (link != clickableSpanUnderTouchOnActionDown) {
                            touchTimer?.let { widget.removeCallbacks(it) }
                            touchTimer = null
                        }
                    }
                    else -> return true
                }
                // The event is consumed only when the gesture began on a link.
                return userClickedOnLink
            } else {
                // Touches outside any span clear the flag and the selection and fall through to
                // LinkMovementMethod.
                userClickedOnLink = false
                Selection.removeSelection(buffer)
                // A gesture that began on a link but ends off it is also reset here, otherwise its
                // timer and stored span would remain.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    cleanUp(widget)
                }

                return super.onTouchEvent(widget, buffer, event)
            }
        }

        /**
         * Every gesture end must pass through here, or a stale touchTimedOut would block the next
         * tap.
         */
        private fun cleanUp(widget: TextView) {
            touchTimedOut = false
            clickableSpanUnderTouchOnActionDown = null
            touchTimer?.let { widget.removeCallbacks(it) }
            touchTimer = null
        }
    }
}

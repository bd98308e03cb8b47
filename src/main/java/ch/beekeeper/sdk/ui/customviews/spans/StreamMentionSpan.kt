/*
 * Clickable stream mention, drawn bold and without an underline, that hands its URL to LinkHandler
 * on click.
 */
package ch.beekeeper.sdk.ui.customviews.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ch.beekeeper.sdk.ui.utils.LinkHandler

class StreamMentionSpan(
    val url: String
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ds.isUnderlineText = false
    }

    override fun onClick(view: View) {
        // The view's context is passed on, so LinkHandler opens the link from the screen that
        // shows the text.
        LinkHandler.handle(view.context, url)
    }
}

/*
 * Styles a mention as bold, non-underlined clickable text. A tap passes the view's context and url
 * to an optional callback.
 */
package ch.beekeeper.sdk.core.utils.spans

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class StreamMentionSpan(
    val url: String,
    private val onClickAction: ((Context, String) -> Unit)?,
) : ClickableSpan() {

    /**
     * A null callback makes the tap a no-op.
     */
    override fun onClick(view: View) {
        onClickAction?.invoke(view.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ds.isUnderlineText = false
    }
}

/*
 * Clickable mention of a user, drawn bold and without an underline, that runs an optional callback
 * on click.
 */
package ch.beekeeper.sdk.ui.customviews.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class RichTextMentionSpan(
    val userId: String,
    val displayName: String,
    private val onClickAction: (() -> Unit)? = null
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the link color, then bold and no underline replace its styling.
        super.updateDrawState(ds)

        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ds.isUnderlineText = false
    }

    override fun onClick(view: View) {
        // With no callback, a click does nothing.
        onClickAction?.invoke()
    }
}

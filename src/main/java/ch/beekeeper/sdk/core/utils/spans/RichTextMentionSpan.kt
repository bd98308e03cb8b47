/*
 * Makes a mentioned user's name clickable and shows it bold without underline. A tap runs an
 * optional callback that takes no arguments.
 */
package ch.beekeeper.sdk.core.utils.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class RichTextMentionSpan(
    val userId: String,
    val displayName: String,
    private val onClickAction: (() -> Unit)? = null,
) : ClickableSpan() {

    override fun onClick(view: View) {
        onClickAction?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Runs after super, so bold and no underline override ClickableSpan's link styling while
        // its link colour stays.
        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        ds.isUnderlineText = false
    }

}

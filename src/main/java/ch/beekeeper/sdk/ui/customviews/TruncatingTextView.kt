/*
 * Records each text set from outside, then measures it in onLayout. If the text needs more than
 * maxLines lines, it builds a shorter copy ending in a coloured ellipsis and sets it on a later
 * pass. The isTruncating flag stops this internal setText from replacing the recorded text and
 * stops truncation from running again meanwhile.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A text view that shows at most [maxLines] lines of a long text (e.g. a post preview): the text
 * that does not fit is cut at a line end and followed by an ellipsis in the tenant's colour.
 */
class TruncatingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : EmojiTextView(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * The untruncated text, which truncation always starts from.
     */
    private var fullText: CharSequence? = null
    private var isTruncating = false

    init {
        provideUIComponent(context).inject(this)
        // Int.MAX_VALUE is TextView's value when no line limit is set.
        if (maxLines == Int.MAX_VALUE) maxLines = DEFAULT_MAX_LINES
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        if (!isTruncating) fullText = text
        super.setText(text, type)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val layout = layout ?: return
        val text = fullText ?: return
        // Truncation stops here if it is already pending, if the text fits, or if the colours are
        // not injected yet.
        if (isTruncating || layout.lineCount <= maxLines || !::colors.isInitialized) return

        val end = layout.getLineEnd(maxLines - 1).coerceAtMost(text.length)
        val cutEnd = (end - ELLIPSIS.length).coerceAtLeast(0)
        val truncated = SpannableStringBuilder(TextUtils.concat(text.subSequence(0, cutEnd).trimEnd()))
            .append(ELLIPSIS)
        truncated.setSpan(
            ForegroundColorSpan(colors.link),
            truncated.length - ELLIPSIS.length,
            truncated.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        isTruncating = true
        // setText is posted, so it runs after this layout pass. The flag is cleared only after
        // setText, so setText keeps fullText.
        post {
            setText(truncated)
            isTruncating = false
        }
    }

    companion object {
        private const val DEFAULT_MAX_LINES = 5
        private const val ELLIPSIS = "…"
    }
}

package ch.beekeeper.features.chat.usecases.mentions

import android.text.Spannable
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan
import javax.inject.Inject

/**
 * A mention whose text was edited (no longer the user's name) stops being a mention: its span is
 * removed and the text stays as typed. Returns whether any mention was removed.
 */
class RemoveModifiedMentionUseCase @Inject constructor() : ParamsUseCase<RemoveModifiedMentionUseCase.Params, Boolean>() {

    override fun buildUseCase(params: Params): Boolean {
        val text = params.text
        var removed = false
        text.getSpans(0, text.length, RichTextMentionSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val spanText = if (start in 0..end) text.subSequence(start, end).toString() else ""
            if (spanText != span.displayName) {
                text.removeSpan(span)
                removed = true
            }
        }
        return removed
    }

    data class Params(val text: Spannable)
}

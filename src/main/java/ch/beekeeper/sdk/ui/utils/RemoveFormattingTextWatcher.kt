package ch.beekeeper.sdk.ui.utils

import android.text.Editable
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ParagraphStyle
import android.text.style.SuggestionSpan
import ch.beekeeper.sdk.ui.customviews.spans.MentionReplacementSpan

/**
 * Strips the formatting (bold, colours, links, paragraph styles ...) that pasted text brings
 * along, so plain-text fields keep plain text. The app's mentions and the keyboard's own spans
 * (the word being composed, suggestions) are kept.
 */
class RemoveFormattingTextWatcher : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        s.getSpans(0, s.length, CharacterStyle::class.java)
            .filterNot { it is MentionReplacementSpan || it is SuggestionSpan || s.isComposing(it) }
            .forEach { s.removeSpan(it) }
        s.getSpans(0, s.length, ParagraphStyle::class.java)
            .forEach { s.removeSpan(it) }
    }

    private fun Spanned.isComposing(span: Any): Boolean = getSpanFlags(span) and Spanned.SPAN_COMPOSING != 0
}

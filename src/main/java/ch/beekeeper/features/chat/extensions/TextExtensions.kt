/*
 * Rebuilds the mention spans in a copy of the text so that each mention calls the given click
 * handler with its user id.
 */
package ch.beekeeper.features.chat.extensions

import android.text.SpannableStringBuilder

import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan

internal fun CharSequence.replaceWithClickableMentionSpan(
    onMentionClick: (userId: String) -> Unit
): CharSequence {
    // The builder copies the text and its spans, leaving the receiver unchanged, and text without
    // mention spans comes back as a plain copy.
    val spannableString = SpannableStringBuilder(this)

    spannableString
        .getSpans(0, length, RichTextMentionSpan::class.java)
        .forEach { richTextMentionSpan ->
            val spanStart = spannableString.getSpanStart(richTextMentionSpan)
            val spanEnd = spannableString.getSpanEnd(richTextMentionSpan)
            val spanFlags = spannableString.getSpanFlags(richTextMentionSpan)

            // Start, end and flags are read before removal because a removed span no longer has a
            // position.
            spannableString.removeSpan(richTextMentionSpan)

            val newRichTextMentionSpan = RichTextMentionSpan(
                userId = richTextMentionSpan.userId,
                displayName = richTextMentionSpan.displayName,
                onClickAction = { onMentionClick(richTextMentionSpan.userId) },
            )

            spannableString.setSpan(
                newRichTextMentionSpan,
                spanStart,
                spanEnd,
                spanFlags
            )
        }

    return spannableString
}

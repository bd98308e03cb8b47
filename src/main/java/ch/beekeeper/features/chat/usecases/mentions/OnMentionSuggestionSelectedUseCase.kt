package ch.beekeeper.features.chat.usecases.mentions

import android.text.Editable
import android.text.Spanned
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag
import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan
import javax.inject.Inject

/**
 * Replaces the typed mention ("@que") with the chosen user's name followed by a space, marked as
 * a mention of that user; where the composer supports no mentions, the name stays plain text
 * with its "@". Returns the cursor position after the inserted text.
 */
class OnMentionSuggestionSelectedUseCase @Inject constructor(
    private val supportedTags: SupportedHtmlTags,
) : ParamsUseCase<OnMentionSuggestionSelectedUseCase.Params, Int>() {

    override fun buildUseCase(params: Params): Int {
        val text = params.text
        val start = params.typingMention.start.coerceIn(0, text.length)
        val end = params.typingMention.end.coerceIn(start, text.length)
        val supportsMentions = supportedTags.tags.any { it is HtmlTag.Mention }

        val mentionText = if (supportsMentions) params.displayName else "${TypingMentionDetector.MENTION_CHAR}${params.displayName}"
        text.replace(start, end, "$mentionText ")
        if (supportsMentions) {
            text.setSpan(
                RichTextMentionSpan(userId = params.userId, displayName = params.displayName),
                start,
                start + mentionText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return start + mentionText.length + 1
    }

    data class Params(
        val text: Editable,
        val typingMention: TypingMentionDetector.TypingMention,
        val userId: String,
        val displayName: String,
    )
}

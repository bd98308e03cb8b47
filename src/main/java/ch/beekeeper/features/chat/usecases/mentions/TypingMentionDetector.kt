package ch.beekeeper.features.chat.usecases.mentions

import android.text.Spanned
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Finds the mention the user is typing in the message bar: an "@" at the start of the text or
 * after a space or line break, followed by the text up to the cursor (the query). It stops being a
 * mention at a line break, after [MAX_QUERY_LENGTH] characters, or inside a mention already made.
 */
class TypingMentionDetector @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    @Suppress("unused") private val featureFlags: FeatureFlags,
) {

    data class TypingMention(
        val query: String,
        /** Index of the "@". */
        val start: Int,
        /** Index after the last character of the query (the cursor). */
        val end: Int,
    )

    data class TextState(val text: CharSequence, val cursorPosition: Int)

    fun detect(text: CharSequence, cursorPosition: Int): TypingMention? {
        if (cursorPosition <= 0 || cursorPosition > text.length) return null
        if (text is Spanned && text.getSpans(cursorPosition - 1, cursorPosition, RichTextMentionSpan::class.java).isNotEmpty()) {
            return null
        }
        var index = cursorPosition - 1
        while (index >= 0 && cursorPosition - index <= MAX_QUERY_LENGTH + 1) {
            val char = text[index]
            if (char == '\n') return null
            if (char == MENTION_CHAR && (index == 0 || text[index - 1].isWhitespace())) {
                return TypingMention(text.substring(index + 1, cursorPosition), index, cursorPosition)
            }
            index--
        }
        return null
    }

    /**
     * The typed mention after each pause in typing; empty while none is typed.
     */
    fun observe(textStates: Observable<TextState>): Observable<Optional<TypingMention>> =
        textStates
            .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, schedulerProvider.computation())
            .map { Optional(detect(it.text, it.cursorPosition)) }
            .distinctUntilChanged()

    companion object {
        const val MENTION_CHAR = '@'
        const val MAX_QUERY_LENGTH = 50
        private const val DEBOUNCE_MILLIS = 150L
    }
}

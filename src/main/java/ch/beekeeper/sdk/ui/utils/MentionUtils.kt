package ch.beekeeper.sdk.ui.utils

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.customviews.spans.MentionReplacementSpan
import ch.beekeeper.sdk.ui.customviews.spans.StreamMentionSpan

/**
 * Mentions in posts and comments. In the text a mention is the trigger character followed by the
 * mentioned user's key ("@jane.doe"); the post's mention details give each key's display name.
 * While typing, a mention query is the word that starts with the trigger and ends at the cursor.
 */
object MentionUtils {

    const val TRIGGER = '@'

    /**
     * The query being typed at the cursor, including the trigger ("@ja"), or null when the cursor
     * is not in a word that starts with the trigger.
     */
    @JvmStatic
    fun getMentionQuery(text: CharSequence, cursor: Int): CharSequence? {
        val start = getMentionQueryStart(text, cursor) ?: return null
        return text.subSequence(start, cursor.coerceAtMost(text.length))
    }

    /**
     * The position of the trigger that starts the query at the cursor. A trigger starts a query
     * only at the beginning of the text or after whitespace (so e-mail addresses are no queries).
     */
    @JvmStatic
    fun getMentionQueryStart(text: CharSequence, cursor: Int): Int? {
        var index = cursor.coerceAtMost(text.length) - 1
        while (index >= 0 && !text[index].isWhitespace()) {
            if (text[index] == TRIGGER && (index == 0 || text[index - 1].isWhitespace())) {
                return index
            }
            index--
        }
        return null
    }

    /**
     * The end of the word at the cursor (the query may continue after the cursor).
     */
    @JvmStatic
    fun getMentionQueryEnd(text: CharSequence, cursor: Int): Int {
        var index = cursor.coerceIn(0, text.length)
        while (index < text.length && !text[index].isWhitespace()) {
            index++
        }
        return index
    }

    /**
     * Inserts the trigger at the cursor (replacing the selection), with a space before it when it
     * would stick to the previous word. Returns the number of characters inserted.
     */
    @JvmStatic
    fun insertMentionTriggerCharacter(text: Editable, selectionStart: Int, selectionEnd: Int): Int {
        val start = minOf(selectionStart, selectionEnd).coerceIn(0, text.length)
        val end = maxOf(selectionStart, selectionEnd).coerceIn(0, text.length)
        val needsSpace = start > 0 && !text[start - 1].isWhitespace()
        val insertion = if (needsSpace) " $TRIGGER" else TRIGGER.toString()
        text.replace(start, end, insertion)
        return insertion.length
    }

    /**
     * The text with each known mention shown as the user's display name in the highlight colour;
     * with [clickable] a mention opens the user's profile. The characters stay "@key", so the text
     * can be edited and sent as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun applyStreamMentions(
        text: String,
        mentionDetails: List<StreamMentionRealmModel>,
        @ColorInt highlightColor: Int,
        clickable: Boolean = true,
    ): Spanned {
        val builder = SpannableStringBuilder(text)
        findMentions(text, mentionDetails).forEach { (range, mention) ->
            builder.setSpan(
                MentionReplacementSpan(highlightColor, text.substring(range), mention.value),
                range.first,
                range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            if (clickable) {
                builder.setSpan(
                    StreamMentionSpan(UrlRepository.profileUrl(mention.key).toString()),
                    range.first,
                    range.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        return builder
    }

    /**
     * The text with each known mention replaced by the user's display name, for plain-text uses
     * (titles, notifications).
     */
    @JvmStatic
    fun replaceStreamMentionsWithDisplayNames(text: String, mentionDetails: List<StreamMentionRealmModel>): String {
        val builder = StringBuilder(text)
        findMentions(text, mentionDetails).asReversed().forEach { (range, mention) ->
            builder.replace(range.first, range.last + 1, mention.value)
        }
        return builder.toString()
    }

    /**
     * Puts a space after each mention that is directly followed by other text, so the mention's
     * key ends where the mention ends.
     */
    @JvmStatic
    fun ensureMentionSpacing(text: CharSequence): CharSequence {
        val spanned = text as? Spanned ?: return text
        val builder = SpannableStringBuilder(spanned)
        spanned.getSpans(0, spanned.length, MentionReplacementSpan::class.java)
            .map { spanned.getSpanEnd(it) }
            .filter { it in 0 until spanned.length && !spanned[it].isWhitespace() }
            .sortedDescending()
            .forEach { builder.insert(it, " ") }
        return builder
    }

    /**
     * The mentions of known keys, in text order; a key matches only as a whole word.
     */
    private fun findMentions(
        text: String,
        mentionDetails: List<StreamMentionRealmModel>,
    ): List<Pair<IntRange, StreamMentionRealmModel>> {
        if (mentionDetails.isEmpty()) return emptyList()
        val byKey = mentionDetails.associateBy { it.key }
        val result = mutableListOf<Pair<IntRange, StreamMentionRealmModel>>()
        var index = text.indexOf(TRIGGER)
        while (index >= 0) {
            val startsWord = index == 0 || text[index - 1].isWhitespace()
            var end = index + 1
            while (end < text.length && !text[end].isWhitespace()) end++
            // The longest known key at the start of the word: "@jane.doe" is not "@jane", and
            // trailing punctuation ("@jane,") is not part of the key.
            val mention = if (startsWord) {
                (end downTo index + 2).asSequence()
                    .mapNotNull { candidateEnd -> byKey[text.substring(index + 1, candidateEnd)]?.let { candidateEnd to it } }
                    .firstOrNull()
            } else {
                null
            }
            if (mention != null) {
                result.add((index until mention.first) to mention.second)
                index = text.indexOf(TRIGGER, mention.first)
            } else {
                index = text.indexOf(TRIGGER, index + 1)
            }
        }
        return result
    }
}

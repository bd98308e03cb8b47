package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import ch.beekeeper.sdk.core.utils.spans.MentionReplacementSpan
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.utils.MentionUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The text input of posts and comments with mentions: typing "@" and a name suggests colleagues;
 * a chosen one is written as "@username" and shown as their display name. Added mentions are
 * reported in [userEvents].
 */
open class StreamMentionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseMentionEditText(context, attrs) {

    sealed class UserEvent {
        data class MentionAdded(val username: String, val displayName: String) : UserEvent()
    }

    private val userEventsSubject: PublishSubject<UserEvent> = PublishSubject.create()

    val userEvents: Observable<UserEvent>
        get() = userEventsSubject

    override fun addMentionFromSuggestion(suggestionText: String, start: Int, end: Int) {
        val suggestion = StreamMentionSuggestionAdapter.deserializeFromSuggestionString(suggestionText)
        insertMention(suggestion.username, suggestion.displayName, start, end)
    }

    /**
     * Replaces the mention query [search] ("@" and what was typed after it) at the cursor, or at
     * the end of the text when the cursor is elsewhere, with a mention of the user.
     */
    fun addMention(username: String, displayName: String, search: String?) {
        val currentText = text
        val cursor = selectionStart.coerceAtLeast(0)
        val queryStart = MentionUtils.getMentionQueryStart(currentText, cursor)
        val (start, end) = when {
            queryStart != null -> queryStart to MentionUtils.getMentionQueryEnd(currentText, cursor)
            !search.isNullOrEmpty() && currentText.endsWith("${MENTION_TRIGGER}$search") ->
                currentText.length - search.length - 1 to currentText.length
            else -> cursor to cursor
        }
        insertMention(username, displayName, start, end)
    }

    private fun insertMention(username: String, displayName: String, start: Int, end: Int) {
        val mention = "$MENTION_TRIGGER$username"
        val editable = text
        val safeStart = start.coerceIn(0, editable.length)
        val safeEnd = end.coerceIn(safeStart, editable.length)
        editable.replace(safeStart, safeEnd, "$mention ")
        editable.setSpan(
            MentionReplacementSpan(colors.link, mention, displayName),
            safeStart,
            safeStart + mention.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        setSelection(safeStart + mention.length + 1)
        userEventsSubject.onNext(UserEvent.MentionAdded(username, displayName))
    }

    companion object {
        private const val MENTION_TRIGGER = '@'
    }
}

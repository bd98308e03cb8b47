package ch.beekeeper.features.chat.ui.mentions.viewmodels

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.usecases.mentions.OnMentionSuggestionSelectedUseCase
import ch.beekeeper.features.chat.usecases.mentions.RemoveModifiedMentionUseCase
import ch.beekeeper.features.chat.usecases.mentions.TypingMentionDetector
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.spans.RichTextMentionSpan
import ch.beekeeper.sdk.ui.viewmodels.ChildViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Follows the text of a message bar to find the mention being typed ("@que" before the cursor)
 * and turns a picked suggestion into a mention of that user. The owner shows [ViewState.messageText]
 * and looks suggestions up for [ViewState.typingMention]; [Event.SetMessageText] tells it to put a
 * changed text (and cursor) back into the bar.
 */
class TypingMentionChildViewModel @Inject constructor(
    application: Application,
    private val onMentionSuggestionSelectedUseCase: OnMentionSuggestionSelectedUseCase,
    private val removeModifiedMentionUseCase: RemoveModifiedMentionUseCase,
    private val typingMentionDetector: TypingMentionDetector,
) : ChildViewModel<TypingMentionChildViewModel.ViewState, TypingMentionChildViewModel.Event>(application) {

    data class ViewState(
        val messageText: Spanned,
        val typingMention: TypingMentionDetector.TypingMention?,
    )

    sealed interface Event {
        /**
         * [cursorPosition] null keeps the bar's cursor where it is.
         */
        data class SetMessageText(val text: Spanned, val cursorPosition: Int?) : Event
    }

    private val textStates = PublishSubject.create<TypingMentionDetector.TextState>()

    private var cursorPosition = 0

    override fun initNewViewState() = ViewState(messageText = SpannedString(""), typingMention = null)

    override fun getProviderClass(): Class<*> = Provider::class.java

    /**
     * Starts looking for typed mentions; the detector reports after each pause in typing.
     */
    fun initialize() {
        typingMentionDetector.observe(textStates)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { typingMention ->
                setViewState(currentViewState.copy(typingMention = typingMention.value))
            }
            .ownedBy(destroyer)
    }

    /**
     * A mention whose name was edited stops being one; the bar then gets the text without it.
     */
    fun onMessageTextChanged(text: Spanned) {
        val editable = SpannableStringBuilder(text)
        if (removeModifiedMentionUseCase(RemoveModifiedMentionUseCase.Params(editable))) {
            emitEvent(Event.SetMessageText(editable, null))
        }
        setViewState(currentViewState.copy(messageText = editable))
        onTextStateChanged()
    }

    /**
     * The end of the selection is where the user types.
     */
    fun onSelectionRangeChanged(range: IntRange) {
        cursorPosition = range.last
        onTextStateChanged()
    }

    /**
     * Replaces the mention being typed with the picked user; nothing happens while none is typed.
     */
    fun onMentionSuggestionSelected(userId: String, displayName: String) {
        val typingMention = currentViewState.typingMention ?: return
        val editable = SpannableStringBuilder(currentViewState.messageText)
        val cursor = onMentionSuggestionSelectedUseCase(
            OnMentionSuggestionSelectedUseCase.Params(
                text = editable,
                typingMention = typingMention,
                userId = userId,
                displayName = displayName,
            )
        )
        cursorPosition = cursor
        setViewState(ViewState(messageText = editable, typingMention = null))
        emitEvent(Event.SetMessageText(editable, cursor))
        onTextStateChanged()
    }

    /**
     * The users mentioned in the current text; null when nobody is.
     */
    fun getCurrentMentions(): Mentions? = extractMentionsFromText(currentViewState.messageText)

    /**
     * The users mentioned in [text]; null when nobody is (or there is no text).
     */
    fun extractMentionsFromText(text: Spanned?): Mentions? =
        text?.getSpans(0, text.length, RichTextMentionSpan::class.java)
            ?.map { span -> span.userId }
            ?.toSet()
            ?.takeIf { userIds -> userIds.isNotEmpty() }
            ?.let(::Mentions)

    private fun onTextStateChanged() {
        val text = currentViewState.messageText
        textStates.onNext(TypingMentionDetector.TextState(text, cursorPosition.coerceIn(0, text.length)))
    }

    class Provider @Inject constructor(
        provider: javax.inject.Provider<TypingMentionChildViewModel>,
    ) : DestroyableProvider<TypingMentionChildViewModel>(provider)
}

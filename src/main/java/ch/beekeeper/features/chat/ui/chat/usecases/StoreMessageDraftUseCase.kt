/*
 * Saves or clears the message draft for one chat as the user types. Edits pushed through
 * onMessageChanged flow into a shared subject. The stream from buildUseCase skips repeated drafts
 * and waits for a pause in typing. It then deletes the draft when nothing is left, or stores the
 * HTML-escaped body with its reply. Results are delivered on the main thread. The stream must be
 * subscribed before edits arrive, because earlier edits are not kept.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.text.Spanned
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.html.utils.HtmlBuilder
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StoreMessageDraftUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val schedulerProvider: SchedulerProvider
) : ParamsUseCase<StoreMessageDraftUseCase.Params, Observable<Unit>>() {

    /**
     * A PublishSubject replays nothing, so drafts sent before subscription are dropped, and every
     * active subscription gets each draft.
     */
    private val messageSubject = PublishSubject.create<MessageDraft>()

    data class Params(val chatId: ChatId)

    override fun buildUseCase(params: Params): Observable<Unit> {
        return messageSubject
            .subscribeOn(schedulerProvider.computation())
            .observeOn(schedulerProvider.computation())
            .distinctUntilChanged()
            .debounce(DEBOUNCE_TIMEOUT, schedulerProvider.computation())
            .flatMapSingle { messageData ->
                when {
                    // Blank text with no reply leaves nothing worth keeping, so any stored draft
                    // is removed instead of saving an empty one.
                    messageData.isEmpty -> {
                        messageRepository.deleteMessageDraft(params.chatId)
                    }
                    else -> {
                        messageRepository.storeMessageDraft(
                            params.chatId,
                            HtmlBuilder(messageData.messageBody).escapeHtml(),
                            messageData.reply,
                        )
                    }
                }.toSingleDefault(Unit)
            }
            .observeOn(schedulerProvider.mainThread())
    }

    fun onMessageChanged(messageBody: Spanned, reply: Reply?) {
        messageSubject.onNext(MessageDraft(messageBody, reply))
    }

    private data class MessageDraft(
        val messageBody: Spanned,
        val reply: Reply?,
    ) {
        /**
         * Whitespace-only text counts as blank; a pending reply alone keeps the draft non-empty.
         */
        val isEmpty: Boolean get() = messageBody.isBlank() && reply == null
    }

    companion object {
        private val DEBOUNCE_TIMEOUT = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}

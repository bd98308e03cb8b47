package ch.beekeeper.features.chat.ui.chat.usecases

import android.text.Spanned
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.html.utils.asRichText
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.ui.utils.LinkHandler
import io.reactivex.Single
import javax.inject.Inject

/**
 * The message the user had begun to write in the chat (its stored HTML as rich text, and the
 * message it replied to). Text shared into the chat from another app takes the draft's place; a
 * chat without draft starts empty.
 */
class LoadMessageDraftUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
) : SingleParamsUseCase<LoadMessageDraftUseCase.Params, LoadMessageDraftUseCase.Draft>() {

    override fun buildUseCase(params: Params): Single<Draft> {
        params.textToShare?.let { text -> return Single.just(Draft(text.asRichText(), reply = null)) }

        return messageRepository.getMessageDraft(params.chatId)
            .map { draft -> Draft(draft.messageBody.htmlSpanned(handleUrlAction = LinkHandler.handleUrlAction), draft.reply) }
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                Single.just(Draft("".asRichText(), reply = null))
            }
    }

    data class Params(val chatId: ChatId, val textToShare: String? = null)

    data class Draft(val messageText: Spanned, val reply: Reply?)
}

package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Fetches the shown messages of the current user again that others have not read completely yet,
 * so that their receipts (sent, partially read, read) are up to date. The fetch covers the range
 * from the oldest to the newest of them.
 */
class RefetchOwnMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val schedulerProvider: SchedulerProvider,
) : CompletableParamsUseCase<RefetchOwnMessagesUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        val ownMessages = params.messages
            .filter { message ->
                message.senderUserId == params.currentUserId &&
                    message.stanzaId != null &&
                    !message.isDeleted &&
                    message.receiptState != MessageReceiptStateDTO.FULLY_READ
            }
            .sortedBy { it.created }
        val firstStanzaId = ownMessages.firstOrNull()?.stanzaId ?: return Completable.complete()
        val lastStanzaId = ownMessages.last().stanzaId ?: return Completable.complete()

        return messageRepository.fetchMessageRange(params.chatId, firstStanzaId, lastStanzaId)
            .subscribeOn(schedulerProvider.io())
            .flatMap(messageRepository::updateMessagesIfExist)
            .ignoreElement()
    }

    data class Params(
        val chatId: ChatId,
        val messages: List<ChatMessage>,
        val currentUserId: String,
    )
}

package ch.beekeeper.features.chat.workers.sending.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * The messages waiting to be sent, by chat, each chat's in the order they were written. Failed and
 * sent messages are not included.
 */
class GetOutgoingMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
) : UseCase<Single<Map<ChatId, List<OutgoingChatMessageRealmModel>>>>() {

    override fun buildUseCase(): Single<Map<ChatId, List<OutgoingChatMessageRealmModel>>> =
        messageRepository.getOutgoingMessages(status = OutgoingChatMessageStatus.PENDING)
            .map { messages -> messages.sortedBy { it.created }.groupBy { it.chatId } }
}

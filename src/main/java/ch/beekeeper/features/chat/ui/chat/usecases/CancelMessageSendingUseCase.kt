package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import javax.inject.Inject

/**
 * Drops a message that was not sent: the one of [Params.messageId], or every failed message of the
 * chat when none is given.
 */
class CancelMessageSendingUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
) : CompletableParamsUseCase<CancelMessageSendingUseCase.Params>() {

    override fun buildUseCase(params: Params) = when (val messageId = params.messageId) {
        null -> messageRepository.deleteOutgoingMessages(chatId = params.chatId, status = OutgoingChatMessageStatus.FAILED)
        else -> messageRepository.deleteOutgoingMessages(chatId = params.chatId, messageIds = setOf(messageId))
    }

    data class Params(val chatId: ChatId, val messageId: MessageId? = null)
}

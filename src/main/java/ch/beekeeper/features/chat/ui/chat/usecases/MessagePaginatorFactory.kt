/*
 * Creates a MessagePaginator for a given chat, page size and direction. The injected
 * MessageRepository is shared across all paginators it creates.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.MessageRepository

import javax.inject.Inject

internal class MessagePaginatorFactory @Inject constructor(
    private val messageRepository: MessageRepository
) {
    /**
     * Returns a new paginator on each call, so each one keeps its own paging state.
     */
    fun createPaginator(chatId: ChatId, limit: Int, forward: Boolean): MessagePaginator {
        return MessagePaginator(
            messageRepository = messageRepository,
            chatId = chatId,
            limit = limit,
            forward = forward
        )
    }
}

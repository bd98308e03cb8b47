/*
 * Fetches a chat's messages page by page with a String cursor as the offset. The constructor's
 * direction flag picks the repository call, which goes forward from the cursor or backward before
 * it. Each page's hasMore value decides whether paging goes on.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.utils.ObservablePaginator
import ch.beekeeper.sdk.core.utils.Page

import io.reactivex.Single

internal class MessagePaginator(
    private val messageRepository: MessageRepository,
    private val chatId: ChatId,
    private val limit: Int,
    private val forward: Boolean
) : ObservablePaginator<Page<MessageDTO>, String>(skipInitialState = true) {

    /**
     * The offset is passed through unchanged, including null for the first page.
     */
    override fun fetchData(offset: String?): Single<Page<MessageDTO>> = if (forward) {
        messageRepository.fetchMessagesFrom(chatId, limit, offset)
    } else {
        messageRepository.fetchMessagesBefore(chatId, limit, offset)
    }

    /**
     * Paging stops only on an explicit false; a null hasMore counts as more pages.
     */
    override fun hasMore(result: Page<MessageDTO>) = result.hasMore != false
}

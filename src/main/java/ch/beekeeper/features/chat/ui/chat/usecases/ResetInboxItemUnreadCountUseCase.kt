package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import io.reactivex.Single
import javax.inject.Inject

/**
 * Once the chat's newest message is among the messages just read, the chat's inbox item has no
 * unread message any more: its count is reset. Tells whether it was.
 */
class ResetInboxItemUnreadCountUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val inboxRepository: InboxRepository,
) : SingleParamsUseCase<ResetInboxItemUnreadCountUseCase.Params, Boolean>() {

    override fun buildUseCase(params: Params): Single<Boolean> =
        messageRepository.getNewestVisibleMessage(params.chatId).toOptional()
            .flatMap { newestMessage ->
                val newestStanzaId = newestMessage.value?.stanzaId
                if (newestStanzaId != null && newestStanzaId in params.readMessageStanzaIds) {
                    inboxRepository.resetInboxItemUnreadCount(params.chatId).toSingleDefault(true)
                } else {
                    Single.just(false)
                }
            }

    data class Params(val chatId: ChatId, val readMessageStanzaIds: Set<String>)
}

package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Forgets a group chat the user no longer belongs to (deleted, left or removed): the chat, its
 * members, its inbox item and its messages.
 */
class DeleteGroupChatUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val messageRepository: MessageRepository,
) : CompletableParamsUseCase<DeleteGroupChatUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        groupChatRepository.removeGroupChatFromCache(params.chatId.groupChatId)
            .andThen(messageRepository.removeMessagesFromCache(params.chatId))

    data class Params(val chatId: ChatId.GroupChatId)
}

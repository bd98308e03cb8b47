/*
 * Routes each kind of chat event to the repository calls that bring the local chat data up to
 * date, and wraps them in one Completable. buildUseCase builds the chain lazily through handle,
 * logs any failure together with the event, and then completes, so the subscriber never receives
 * an error. Steps joined with andThen run in sequence. The second starts only after the first
 * completes, and a failure in the first skips the second. For example, if removing a deleted chat
 * from the cache fails, its messages are not removed.
 */
package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.data.repositories.RedDotRepository
import ch.beekeeper.features.chat.extensions.XMPPTag
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logError
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Brings the chat cache in line with an event the chat server reported. A failure is logged and
 * ends the handling of that event only.
 */
class HandleChatEventUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val inboxRepository: InboxRepository,
    private val messageRepository: MessageRepository,
    private val chatStateAddonRepository: ChatStateAddonRepository,
    private val redDotRepository: RedDotRepository,
) : CompletableParamsUseCase<ChatEvent>() {

    /**
     * Completable.defer calls handle only when something subscribes, and again on each
     * subscription. An exception thrown while handle builds the chain becomes an error of the
     * Completable, so it is logged and dropped just like a failure of a repository call.
     */
    override fun buildUseCase(params: ChatEvent): Completable = Completable.defer { handle(params) }
        .doOnError { logError(XMPPTag, "Failed to handle chat event $params: ${it.message}") }
        .onErrorComplete()

    /**
     * The when is an expression without an else branch, so the compiler demands a branch for every
     * ChatEvent subtype. A new event type cannot be added without choosing here what it does to
     * the cache.
     */
    private fun handle(event: ChatEvent): Completable = when (event) {
        is ChatEvent.UnreadCountChanged -> redDotRepository.setRedDotCount(event.count)

        is ChatEvent.ChatCreated -> groupChatRepository.fetchAndStoreGroupChat(event.chatId.groupChatId)

        is ChatEvent.ChatDeleted -> groupChatRepository.removeGroupChatFromCache(event.chatId.groupChatId)
            .andThen(messageRepository.removeMessagesFromCache(event.chatId))

        is ChatEvent.GroupChatTitleChanged ->
            groupChatRepository.updateGroupChat(event.chatId.groupChatId, title = event.newTitle)

        // A cleared description or avatar cannot be written locally, so the chat is fetched anew.
        is ChatEvent.GroupChatDescriptionChanged -> event.newDescription
            ?.let { groupChatRepository.updateGroupChat(event.chatId.groupChatId, description = it) }
            ?: groupChatRepository.refreshGroupChat(event.chatId.groupChatId)

        is ChatEvent.GroupChatAvatarChanged -> event.newAvatar
            ?.let { groupChatRepository.updateGroupChat(event.chatId.groupChatId, avatar = it) }
            ?: groupChatRepository.refreshGroupChat(event.chatId.groupChatId)

        is ChatEvent.ChatStateChanged -> chatStateAddonRepository.updateChatStateAddons(event.chatId, event.addons)

        is ChatEvent.MessageDeleted -> messageRepository
            .markMessageAsDeleted(event.chatId, event.senderUserId, event.stanzaId)
            .andThen(inboxRepository.markInboxItemAsDeleted(event.chatId, event.senderUserId, event.stanzaId))

        // The members (and the chat, whose member count changed) are fetched anew.
        is ChatEvent.AddedToGroupChat -> groupChatRepository.refreshGroupChat(event.chatId.groupChatId)
            .andThen(groupChatRepository.fetchAndStoreGroupChatMembers(event.chatId.groupChatId).ignoreElement())

        // Removing the current user removes the whole chat from the cache.
        is ChatEvent.RemovedFromGroupChat ->
            groupChatRepository.removeGroupChatMembersFromCache(event.chatId.groupChatId, event.userIds)
    }
}

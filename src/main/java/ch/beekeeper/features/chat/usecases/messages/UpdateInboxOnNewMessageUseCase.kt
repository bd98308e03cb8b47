package ch.beekeeper.features.chat.usecases.messages

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.data.params.InboxUpdateParams
import ch.beekeeper.features.chat.data.params.InboxUpdateParams.UnreadCountUpdate
import ch.beekeeper.features.chat.data.repositories.ChatRepository
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.data.repositories.RedDotRepository
import ch.beekeeper.features.chat.usecases.unreadmarker.FetchAndStoreUnreadMarkerUseCase
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.FetchRedDotUseCase
import ch.beekeeper.features.chat.xmpp.dto.InboxSnippetDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Updates the inbox entry of a new message's chat, as the message's snippet hints say:
 * - someone else's message counts as unread (unless already read elsewhere); the current user's
 *   own message (sent from another device) marks the chat as read;
 * - the message becomes the snippet and moves the chat to the top, and brings an archived chat
 *   back into the inbox.
 * A chat that turns unread makes the red dot be fetched again; one the user read elsewhere lowers
 * it and fetches the new unread marker. Invisible messages (retractions, hidden events) leave the
 * inbox alone.
 */
class UpdateInboxOnNewMessageUseCase @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val chatRepository: ChatRepository,
    private val inboxRepository: InboxRepository,
    private val redDotRepository: RedDotRepository,
    private val fetchRedDotUseCase: FetchRedDotUseCase,
    private val fetchAndStoreUnreadMarkerUseCase: FetchAndStoreUnreadMarkerUseCase,
) : CompletableParamsUseCase<UpdateInboxOnNewMessageUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        val message = params.message
        if (message.isInvisible) return Completable.complete()

        return getCurrentUserUseCase().flatMapCompletable { currentUser ->
            val chatId = chatRepository.getChatId(message.chat)
            val senderUserId = message.senderId?.let(chatRepository::getUserId)
            val isOwnMessage = senderUserId == currentUser.id
            val snippet = message.snippet ?: InboxSnippetDTO()
            val unreadCountUpdate = when {
                isOwnMessage -> UnreadCountUpdate.RESET
                snippet.updateUnreadCount && !message.isMarkedAsRead -> UnreadCountUpdate.INCREMENT
                else -> UnreadCountUpdate.NONE
            }
            val inboxUpdate = InboxUpdateParams(
                chatId = chatId,
                updated = message.timestamp,
                messageStanzaId = message.stanzaId,
                messageBody = message.body.takeUnless { it.isEmpty() },
                messageAttachmentUsageType = message.attachment?.file?.usageType?.let(FileUsageType::parse),
                messageSenderUserId = senderUserId,
                messageEventType = message.eventMessage?.type,
                messageEventPayload = message.eventMessage?.payload,
                unreadCountUpdate = unreadCountUpdate,
                updateTimestamp = snippet.updateTimestamp,
                updateContent = snippet.updateContent,
                unarchive = snippet.unarchive,
                isMention = !isOwnMessage && message.mentions?.userIds?.contains(currentUser.id) == true,
            )

            inboxRepository.getInboxItem(chatId)
                .map { it.unreadMessageCount }
                .onErrorReturnItem(0)
                .flatMapCompletable { previousUnreadCount ->
                    inboxRepository.createOrUpdateInboxItem(inboxUpdate)
                        .andThen(
                            when {
                                unreadCountUpdate == UnreadCountUpdate.INCREMENT && previousUnreadCount == 0 ->
                                    fetchRedDotUseCase()
                                unreadCountUpdate == UnreadCountUpdate.RESET && previousUnreadCount > 0 ->
                                    redDotRepository.decreaseRedDotCount()
                                        .andThen(fetchAndStoreUnreadMarkerUseCase(FetchAndStoreUnreadMarkerUseCase.Params(chatId)))
                                else -> Completable.complete()
                            }
                        )
                }
        }
    }

    data class Params(val message: MessageDTO)
}

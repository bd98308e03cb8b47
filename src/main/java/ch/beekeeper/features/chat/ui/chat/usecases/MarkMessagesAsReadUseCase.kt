/*
 * Narrows the given messages to those still unread from other senders, then runs these steps in
 * order: the repository's read update, the check and possible move of the unread marker, the reset
 * of the inbox count, the whole-chat read, and tracking. Each step starts only after the one
 * before completes, so a failure in any step but tracking stops the rest and fails the
 * completable; tracking's own errors are swallowed.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkChatAsReadUseCase
import ch.beekeeper.features.chat.usecases.unreadmarker.CheckIfCanUpdateUnreadMarkerUseCase
import ch.beekeeper.features.chat.usecases.unreadmarker.UpdateUnreadMarkerUseCase
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Marks the shown messages that others wrote and the user had not read yet as read, on the server
 * and here. The chat's unread marker moves to the newest of them (when it is newer than the stored
 * one); when it is the chat's newest message, the whole chat counts as read. The read is tracked.
 */
class MarkMessagesAsReadUseCase @Inject internal constructor(
    private val messageRepository: MessageRepository,
    private val markChatAsReadUseCase: MarkChatAsReadUseCase,
    private val checkIfCanUpdateUnreadMarkerUseCase: CheckIfCanUpdateUnreadMarkerUseCase,
    private val updateUnreadMarkerUseCase: UpdateUnreadMarkerUseCase,
    private val resetInboxItemUnreadCountUseCase: ResetInboxItemUnreadCountUseCase,
    private val trackChatMessagesReadUseCase: TrackChatMessagesReadUseCase,
) : CompletableParamsUseCase<MarkMessagesAsReadUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        // Messages without a stanza id can't be named in the read update, so they are left out,
        // and the user's own messages never count as unread.
        val unreadMessages = params.messages.filter { message ->
            message.stanzaId != null && !message.isMarkedAsRead && message.senderUserId != params.currentUserId
        }
        // The newest message is chosen by its created time, not by its place in the list. With
        // nothing unread, no step runs. The filter has already kept only messages with a stanza
        // id, so the second return can't be taken.
        val newestMessage = unreadMessages.maxByOrNull { it.created } ?: return Completable.complete()
        val newestStanzaId = newestMessage.stanzaId ?: return Completable.complete()
        val stanzaIds = unreadMessages.mapNotNull { it.stanzaId }

        // lastMessageStanzaId is the id of the newest message in the set: reading messages created
        // at times 1 and 5 passes the id of the one at 5.
        return messageRepository.markMessagesAsRead(params.chatId, stanzaIds, lastMessageStanzaId = newestStanzaId)
            .andThen(
                checkIfCanUpdateUnreadMarkerUseCase(
                    CheckIfCanUpdateUnreadMarkerUseCase.Params(params.chatId, newestMessage.created)
                )
            )
            .flatMapCompletable { canUpdateMarker ->
                if (canUpdateMarker) {
                    updateUnreadMarkerUseCase(
                        UpdateUnreadMarkerUseCase.Params(params.chatId, newestStanzaId, newestMessage.created)
                    )
                } else {
                    Completable.complete()
                }
            }
            .andThen(
                resetInboxItemUnreadCountUseCase(
                    ResetInboxItemUnreadCountUseCase.Params(params.chatId, stanzaIds.toSet())
                )
            )
            .flatMapCompletable { wasNewestMessageRead ->
                if (wasNewestMessageRead) {
                    // The reset yields true only when the chat's newest visible message is among
                    // stanzaIds, so the whole chat is marked read only in that case.
                    markChatAsReadUseCase(MarkChatAsReadUseCase.Params(read = true, chatIds = listOf(params.chatId)))
                } else {
                    Completable.complete()
                }
            }
            .andThen(
                trackChatMessagesReadUseCase(TrackChatMessagesReadUseCase.Params(params.chatId, unreadMessages))
                    .onErrorComplete()
            )
    }

    data class Params(
        val chatId: ChatId,
        val messages: List<ChatMessage>,
        val currentUserId: String,
    )
}

/*
 * Defines a closed set of immutable chat events, so a `when` over ChatEvent can cover every case
 * without an else branch. Seven events take only a group chat id, two take any chat id, and the
 * unread count takes none.
 */
package ch.beekeeper.features.chat.xmpp.dto

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId

sealed interface ChatEvent {
    data class UnreadCountChanged(val count: Long) : ChatEvent

    data class ChatCreated(val chatId: ChatId.GroupChatId) : ChatEvent

    data class ChatDeleted(val chatId: ChatId.GroupChatId) : ChatEvent

    data class GroupChatTitleChanged(
        val chatId: ChatId.GroupChatId,
        val newTitle: String,
    ) : ChatEvent

    data class GroupChatAvatarChanged(
        val chatId: ChatId.GroupChatId,
        val newAvatar: Uri?,
    ) : ChatEvent

    data class GroupChatDescriptionChanged(
        val chatId: ChatId.GroupChatId,
        val newDescription: String?,
    ) : ChatEvent

    /**
     * Typed as ChatId rather than GroupChatId, so it can refer to chats that are not group chats.
     */
    data class ChatStateChanged(
        val chatId: ChatId,
        val addons: List<ChatStateAddon>,
    ) : ChatEvent

    data class MessageDeleted(
        val chatId: ChatId,
        val senderUserId: String,
        val stanzaId: String
    ) : ChatEvent

    /**
     * As a Set, user ids compare equal regardless of order, and duplicate ids collapse into one
     * entry.
     */
    data class AddedToGroupChat(
        val chatId: ChatId.GroupChatId,
        val userIds: Set<String>,
    ) : ChatEvent

    data class RemovedFromGroupChat(
        val chatId: ChatId.GroupChatId,
        val userIds: Set<String>,
    ) : ChatEvent
}

package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

/**
 * One entry of the server inbox: the message shown for the chat ([snippet]) and the chat's inbox
 * state. [lastMessageStanzaId] is the newest message of the chat, which may differ from the
 * snippet when newer messages do not update the inbox content.
 */
data class InboxItemDTO(
    val snippet: MessageDTO,
    val unreadCount: Int,
    val isArchived: Boolean,
    val mutedUntil: Date?,
    val lastMessageStanzaId: String? = null,
    val lastCurrentUserMention: LastCurrentUserMentionDTO? = null,
) {
    val chat: JID
        get() = snippet.chat
}

package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import java.util.Date

/**
 * A chat message as read from the XMPP stream or archive. [groupChat] is the JID of the chat the
 * message belongs to: the room of a group chat, or the other user of a one-to-one chat.
 */
data class MessageDTO(
    val groupChat: JID,
    val stanzaId: String,
    val queryId: String? = null,
    val senderId: JID? = null,
    val body: String = "",
    val attachment: FileAttachment? = null,
    val eventMessage: EventMessageDTO? = null,
    val timestamp: Date = Date(),
    val reply: ReplyDTO? = null,
    val receiptState: MessageReceiptStateDTO = MessageReceiptStateDTO.NOT_READ,
    val snippet: InboxSnippetDTO? = null,
    val isMarkedAsRead: Boolean = false,
    val isRetracted: Boolean = false,
    val isInvisible: Boolean = false,
    val messageHints: MessageHintsDTO? = null,
    val mentions: MentionsDTO? = null,
) {
    /**
     * The chat of the message, whatever its kind.
     */
    val chat: JID
        get() = groupChat

    val created: Date
        get() = timestamp
}

package ch.beekeeper.features.chat.extensions

import ch.beekeeper.features.chat.utils.ChatHtmlSanitizer
import ch.beekeeper.features.chat.xmpp.JIDUtil
import ch.beekeeper.features.chat.xmpp.dto.InboxItemDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxItemResult
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxSnippet
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Mentions
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageHints
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageMarkedAsRead
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceipt
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Reply
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Retracted
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Timestamp
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.getRtfBody
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import java.util.Date

/**
 * The sender of the message, or null for a stanza without sender address.
 */
internal fun Message.getSenderJID(): JID? = from?.let { JIDUtil.getSenderJID(belongsToGroupChat, it) }

/**
 * The id of the message that this message retracts, or null when it retracts none.
 */
internal fun Message.getRetractedStanzaId(): String? = retractedStanzaId

/**
 * Reads a chat message out of a stanza, as the chat manager does for live messages, without
 * reporting anything. [stanzaId] and [created] come from the archive or inbox result when the
 * message was forwarded. Null for a message without id or chat.
 */
internal fun Message.toMessageDTO(currentUserJID: JID?, stanzaId: String? = null, created: Date? = null): MessageDTO? {
    val id = stanzaId ?: StanzaIdElement.getStanzaId(this)?.id ?: return null
    if (from == null || to == null) return null
    val retractedStanzaId = getRetractedStanzaId()
    val eventMessage = EventMessage.from(this)
    return MessageDTO(
        groupChat = getChatJID(currentUserJID),
        stanzaId = id,
        queryId = this.stanzaId,
        senderId = getSenderJID(),
        body = getRtfBody()?.let { ChatHtmlSanitizer.sanitize(it) }.orEmpty(),
        attachment = FileAttachment.from(this),
        eventMessage = eventMessage?.toDTO(),
        timestamp = created ?: DelayInformation.from(this)?.stamp ?: Timestamp.from(this)?.stamp ?: Date(),
        reply = Reply.from(this)?.toDTO(),
        receiptState = MessageReceiptStateDTO.parse(MessageReceipt.from(this)?.status),
        snippet = InboxSnippet.from(this)?.toDTO(),
        isMarkedAsRead = MessageMarkedAsRead.from(this)?.isMarkedAsRead == true,
        isRetracted = Retracted.isRetracted(this),
        isInvisible = retractedStanzaId != null || eventMessage?.invisible == true,
        messageHints = MessageHints.from(this)?.toDTO(),
        mentions = Mentions.from(this)?.toDTO(),
    )
}

/**
 * The inbox entry of this result, as the current user sees it. Null when its message cannot be
 * read (no id or no addresses).
 */
internal fun InboxItemResult.toDTO(currentUserJID: JID?): InboxItemDTO? {
    val snippet = message.toMessageDTO(currentUserJID, created = timestamp) ?: return null
    return InboxItemDTO(
        snippet = snippet,
        unreadCount = unreadCount,
        isArchived = archive,
        mutedUntil = mutedUntil,
        lastMessageStanzaId = lastMessageStanzaId ?: snippet.stanzaId,
        lastCurrentUserMention = lastCurrentUserMention?.toDTO(),
    )
}

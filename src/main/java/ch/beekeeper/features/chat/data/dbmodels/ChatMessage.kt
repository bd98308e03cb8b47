package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.EventMessageType
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import java.util.Date

/**
 * A message as shown in a chat: one stored from the server, or one written on this device that is
 * still being sent.
 */
interface ChatMessage {
    val id: MessageId
    val chatId: ChatId
    val stanzaId: String?
    val queryId: String?
    val senderUserId: String?
    val body: String?
    val attachment: AttachmentRealmModel?
    val eventMessage: EventMessageWrapper?
    val reply: Reply?
    val mentions: Mentions?
    val created: Date

    /**
     * Null while the message has not reached the server.
     */
    val receiptState: MessageReceiptStateDTO?
    val isDeleted: Boolean
    val isMarkedAsRead: Boolean
    val hideReceipts: Boolean

    /**
     * Sending the message failed for good.
     */
    val isFailed: Boolean

    /**
     * The server has the message.
     */
    val isSent: Boolean

    val hasStanzaId: Boolean
        get() = stanzaId != null

    fun isEvent(): Boolean = eventMessage != null

    /**
     * The message answers another one.
     */
    val isReply: Boolean
        get() = reply != null
}

/**
 * The plain text of the message body, without its HTML.
 */
fun ChatMessage.getInnerText(): String = body.orEmpty().toInnerText()

/**
 * Whether this version of the app can show the message: a deleted message, a text, a file or a
 * known kind of event. An empty message or an event of an unknown kind is not supported.
 */
fun ChatMessage.isSupported(): Boolean = when (val event = eventMessage) {
    null -> isDeleted || !body.isNullOrBlank() || attachment != null
    else -> event.type != EventMessageType.UNSUPPORTED
}

internal fun String.toInnerText(): String =
    replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n")
        .replace(Regex("<[^>]*>"), "")
        .replace("&nbsp;", " ")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
        .trim()

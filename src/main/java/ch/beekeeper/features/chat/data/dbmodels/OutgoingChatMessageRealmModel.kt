/*
 * Keeps a message written on this device in a Realm row until it is sent, and implements
 * ChatMessage so it can be listed beside stored messages. The primary key is the MessageId string
 * built from the chat and the query id. Reply, mentions and addons are stored as RealmJson strings
 * and decoded again by their getters on each access. The status column holds
 * OutgoingChatMessageStatus.order. Receipt, stanza, deleted and read values are fixed, because the
 * server has not stored the message yet.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * A message written on this device, queued until it is sent. Its [queryId] is made here and
 * names the message until the server stores it. Messages are sent in the order of [created], per
 * chat.
 */
open class OutgoingChatMessageRealmModel(
    @PrimaryKey
    var serializedMessageId: String = "",
    var serializedChatId: String = "",
    override var queryId: String = "",
    var senderId: String? = null,
    override var body: String? = null,
    override var attachment: AttachmentRealmModel? = null,
    override var created: Date = Date(),
    var serializedStatus: Int = OutgoingChatMessageStatus.PENDING.order,
    var serializedReply: String? = null,
    var fileUploadId: String? = null,
    var thumbnailsFileUploadId: String? = null,
    var serializedChatStateAddons: String? = null,
    var serializedMessageAddons: String? = null,
    var serializedMentions: String? = null,
) : RealmObject(), ChatMessage {

    /**
     * Builds the primary key the same way id does later. For example, chat C and query id q1 give
     * "C|q:q1". A null reply, null addons or null mentions become null columns through
     * RealmJson.toJson.
     */
    constructor(
        chatId: ChatId,
        senderId: String,
        body: String?,
        attachment: AttachmentRealmModel?,
        created: Date,
        reply: Reply?,
        messageId: String,
        fileUploadId: String?,
        thumbnailFileUploadId: String?,
        chatStateAddons: List<ChatStateAddon>?,
        messageAddons: List<MessageAddon>?,
        mentions: Mentions?,
    ) : this(
        serializedMessageId = MessageId(chatId, queryId = messageId).toString(),
        serializedChatId = chatId.toString(),
        queryId = messageId,
        senderId = senderId,
        body = body,
        attachment = attachment,
        created = created,
        serializedReply = RealmJson.toJson(reply),
        fileUploadId = fileUploadId,
        thumbnailsFileUploadId = thumbnailFileUploadId,
        serializedChatStateAddons = RealmJson.toJson(chatStateAddons),
        serializedMessageAddons = RealmJson.toJson(messageAddons),
        serializedMentions = RealmJson.toJson(mentions),
    )

    /**
     * Setting a new chat id rewrites only serializedChatId; serializedMessageId keeps the chat it
     * was built with.
     */
    override var chatId: ChatId
        get() = ChatId.fromString(serializedChatId)
        set(value) {
            serializedChatId = value.toString()
        }

    /**
     * Built from the chat and the query id with no stanza id. While the chat is unchanged, its
     * toString therefore equals the stored serializedMessageId.
     */
    override val id: MessageId
        get() = MessageId(chatId, queryId = queryId)

    /**
     * An unknown stored number reads as PENDING through fromOrder; setting writes the enum's
     * order.
     */
    var status: OutgoingChatMessageStatus
        get() = OutgoingChatMessageStatus.fromOrder(serializedStatus)
        set(value) {
            serializedStatus = value.order
        }

    /**
     * Always null, since only the server assigns stanza ids.
     */
    override val stanzaId: String?
        get() = null

    override val senderUserId: String?
        get() = senderId

    override val eventMessage: EventMessageWrapper?
        get() = null

    /**
     * Read through RealmJson, so an empty or unparsable column gives null instead of throwing.
     */
    override var reply: Reply?
        get() = RealmJson.reply(serializedReply)
        set(value) {
            serializedReply = RealmJson.toJson(value)
        }

    override var mentions: Mentions?
        get() = RealmJson.mentions(serializedMentions)
        set(value) {
            serializedMentions = RealmJson.toJson(value)
        }

    /**
     * Decoded on every access: null when nothing was stored or the JSON cannot be read, and a
     * fresh list otherwise.
     */
    val outgoingChatStateAddons: List<ChatStateAddon>?
        get() = RealmJson.chatStateAddons(serializedChatStateAddons)

    val outgoingMessageAddons: List<MessageAddon>?
        get() = RealmJson.messageAddons(serializedMessageAddons)

    /**
     * A queued message has no receipt yet.
     */
    override val receiptState: MessageReceiptStateDTO?
        get() = null

    override val isDeleted: Boolean
        get() = false

    /**
     * Always true, so a queued message is never counted as unread.
     */
    override val isMarkedAsRead: Boolean
        get() = true

    override val hideReceipts: Boolean
        get() = false

    /**
     * FAILED and SENT each have their own flag, so a PENDING message has neither set.
     */
    override val isFailed: Boolean
        get() = status == OutgoingChatMessageStatus.FAILED

    override val isSent: Boolean
        get() = status == OutgoingChatMessageStatus.SENT

    /**
     * Messages that only carry addons (e.g. a silent answer to a bot) are sent but not shown.
     */
    val isVisible: Boolean
        get() = !body.isNullOrEmpty() || attachment != null
}

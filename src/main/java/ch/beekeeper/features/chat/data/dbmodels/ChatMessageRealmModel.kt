package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.Clock
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import kotlin.time.Duration

/**
 * A chat message as stored from the server. It is keyed by its [MessageId]; values Realm cannot
 * hold (chat id, reply, mentions, event payload) are kept in serialized form.
 */
open class ChatMessageRealmModel(
    @PrimaryKey
    var serializedMessageId: String = "",
    var serializedChatId: String = "",
    override var stanzaId: String = "",
    override var queryId: String? = null,
    override var senderUserId: String? = null,
    override var body: String? = null,
    override var attachment: AttachmentRealmModel? = null,
    var eventMessageType: String? = null,
    var eventMessagePayload: String? = null,
    override var created: Date = Date(),
    var serializedReceiptState: String? = null,
    var serializedReply: String? = null,
    var serializedMentions: String? = null,
    override var isMarkedAsRead: Boolean = false,
    override var isDeleted: Boolean = false,
    var isInvisible: Boolean = false,
    override var hideReceipts: Boolean = false,
    override var cacheTimestamp: Long = 0L,
) : RealmObject(), ChatMessage, Updatable {

    constructor(
        chatId: ChatId,
        stanzaId: String,
        queryId: String?,
        senderUserId: String?,
        body: String?,
        attachment: AttachmentRealmModel?,
        eventMessage: EventMessageWrapper?,
        created: Date,
        receiptState: MessageReceiptStateDTO?,
        reply: Reply?,
        mentions: Mentions?,
        isMarkedAsRead: Boolean,
        isInvisible: Boolean,
        hideReceipts: Boolean,
    ) : this(
        serializedMessageId = MessageId(chatId, stanzaId, queryId).toString(),
        serializedChatId = chatId.toString(),
        stanzaId = stanzaId,
        queryId = queryId,
        senderUserId = senderUserId,
        body = body,
        attachment = attachment,
        eventMessageType = eventMessage?.type?.type,
        eventMessagePayload = RealmJson.toJson(eventMessage?.payload),
        created = created,
        serializedReceiptState = receiptState?.value,
        serializedReply = RealmJson.toJson(reply),
        serializedMentions = RealmJson.toJson(mentions),
        isMarkedAsRead = isMarkedAsRead,
        isInvisible = isInvisible,
        hideReceipts = hideReceipts,
    )

    override var chatId: ChatId
        get() = ChatId.fromString(serializedChatId)
        set(value) {
            serializedChatId = value.toString()
        }

    override val id: MessageId
        get() = MessageId(chatId, stanzaId, queryId)

    override var eventMessage: EventMessageWrapper?
        get() = eventMessageType?.let { type -> EventMessageWrapper(type, RealmJson.treeNodes(eventMessagePayload).orEmpty()) }
        set(value) {
            eventMessageType = value?.type?.type
            eventMessagePayload = RealmJson.toJson(value?.payload)
        }

    override var receiptState: MessageReceiptStateDTO?
        get() = serializedReceiptState?.let { MessageReceiptStateDTO.parse(it) }
        set(value) {
            serializedReceiptState = value?.value
        }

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

    override val isFailed: Boolean
        get() = false

    override val isSent: Boolean
        get() = true

    /**
     * Older than [maxAge] since it was last stored; a null age takes the model's default.
     */
    fun isOutdated(maxAge: Duration? = null, clock: Clock = Clock.DefaultClock): Boolean =
        cacheTimestamp == 0L || clock.time() - cacheTimestamp > (maxAge ?: maxCacheAge).inWholeMilliseconds

}

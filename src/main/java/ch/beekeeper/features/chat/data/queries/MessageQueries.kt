/*
 * Covers three tables: received messages, outgoing messages and drafts. All three use the same
 * chat id and created field names. Ordering is by creation date throughout: ascending for chat
 * order, descending where only the newest rows are wanted. Every limit is applied after its sort.
 */
package ch.beekeeper.features.chat.data.queries

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date

/**
 * Queries of the message store. Each returns an unexecuted query; a null filter is left out.
 * Chats and messages are matched by their stored string forms.
 */
internal object MessageQueries {

    /**
     * The stored string form of a MessageId; received and outgoing messages both use this field.
     */
    private const val FIELD_MESSAGE_ID = "serializedMessageId"
    private const val FIELD_CHAT_ID = "serializedChatId"
    private const val FIELD_STANZA_ID = "stanzaId"
    private const val FIELD_SENDER = "senderUserId"
    private const val FIELD_CREATED = "created"
    private const val FIELD_INVISIBLE = "isInvisible"
    /**
     * Stores the status as its order number, so equality and sorting on this field work on that
     * number.
     */
    private const val FIELD_STATUS = "serializedStatus"

    /**
     * Messages in chat order (oldest first); a [limit] keeps the oldest ones.
     */
    fun getMessages(
        realm: Realm,
        chatId: ChatId? = null,
        stanzaIds: Collection<String>? = null,
        senderUserId: String? = null,
        limit: Int? = null,
    ): RealmQuery<ChatMessageRealmModel> =
        realm.where(ChatMessageRealmModel::class.java)
            .apply {
                if (chatId != null) equalTo(FIELD_CHAT_ID, chatId.toString())
                // Stanza ids are already strings and are matched as given, without conversion.
                if (stanzaIds != null) `in`(FIELD_STANZA_ID, stanzaIds.toTypedArray())
                if (senderUserId != null) equalTo(FIELD_SENDER, senderUserId)
            }
            .sort(FIELD_CREATED, Sort.ASCENDING)
            .apply { if (limit != null) limit(limit.toLong()) }

    /**
     * Matches by the full message id; the caller picks the first or all results.
     */
    fun getMessageById(realm: Realm, messageId: MessageId): RealmQuery<ChatMessageRealmModel> =
        realm.where(ChatMessageRealmModel::class.java)
            .equalTo(FIELD_MESSAGE_ID, messageId.toString())

    fun getMessageByStanzaId(realm: Realm, stanzaId: String): RealmQuery<ChatMessageRealmModel> =
        realm.where(ChatMessageRealmModel::class.java)
            .equalTo(FIELD_STANZA_ID, stanzaId)

    /**
     * The [limit] newest messages, newest first; with [before], only those created before it.
     */
    fun getNewestMessages(
        realm: Realm,
        chatId: ChatId,
        limit: Int,
        before: Date? = null,
    ): RealmQuery<ChatMessageRealmModel> =
        realm.where(ChatMessageRealmModel::class.java)
            .equalTo(FIELD_CHAT_ID, chatId.toString())
            .apply { if (before != null) lessThan(FIELD_CREATED, before) }
            .sort(FIELD_CREATED, Sort.DESCENDING)
            .limit(limit.toLong())

    /**
     * Skips messages flagged invisible and returns at most one row: the newest message that is
     * still shown.
     */
    fun getNewestVisibleMessage(realm: Realm, chatId: ChatId): RealmQuery<ChatMessageRealmModel> =
        realm.where(ChatMessageRealmModel::class.java)
            .equalTo(FIELD_CHAT_ID, chatId.toString())
            .equalTo(FIELD_INVISIBLE, false)
            .sort(FIELD_CREATED, Sort.DESCENDING)
            .limit(1)

    /**
     * Returns the chat's first [limit] messages, oldest first, with no date bound.
     */
    fun getOldestMessages(realm: Realm, chatId: ChatId, limit: Int): RealmQuery<ChatMessageRealmModel> =
        realm.where(ChatMessageRealmModel::class.java)
            .equalTo(FIELD_CHAT_ID, chatId.toString())
            .sort(FIELD_CREATED, Sort.ASCENDING)
            .limit(limit.toLong())

    /**
     * Messages being sent, pending ones first, each group in the order they were written.
     */
    fun getOutgoingMessages(
        realm: Realm,
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        status: OutgoingChatMessageStatus? = null,
        before: Date? = null,
    ): RealmQuery<OutgoingChatMessageRealmModel> =
        realm.where(OutgoingChatMessageRealmModel::class.java)
            .apply {
                if (chatId != null) equalTo(FIELD_CHAT_ID, chatId.toString())
                if (messageIds != null) `in`(FIELD_MESSAGE_ID, messageIds.map { it.toString() }.toTypedArray())
                // Compares the status's order number, which matches how the status column is
                // stored.
                if (status != null) equalTo(FIELD_STATUS, status.order)
                if (before != null) lessThan(FIELD_CREATED, before)
            }
            .sort(FIELD_STATUS, Sort.ASCENDING, FIELD_CREATED, Sort.ASCENDING)

    /**
     * No sort or limit; the caller reads the first row, if any.
     */
    fun getMessageDraft(realm: Realm, chatId: ChatId): RealmQuery<MessageDraftRealmModel> =
        realm.where(MessageDraftRealmModel::class.java)
            .equalTo(FIELD_CHAT_ID, chatId.toString())
}

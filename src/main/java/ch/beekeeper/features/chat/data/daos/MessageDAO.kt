package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import kotlin.time.Duration

/**
 * Stored chat messages, messages being sent, and drafts. Single reads of one item fail with
 * NoSuchElementException when nothing matches.
 */
interface MessageDAO {

    fun getOldestMessages(chatId: ChatId, limit: Int): Single<List<ChatMessageRealmModel>>

    fun getNewestMessage(chatId: ChatId): Single<ChatMessageRealmModel>

    fun getNewestMessageBefore(chatId: ChatId, before: Date): Single<ChatMessageRealmModel>

    /**
     * The newest message that is shown in the chat (not invisible).
     */
    fun getNewestVisibleMessage(chatId: ChatId): Single<ChatMessageRealmModel>

    fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel>

    /**
     * A null chat looks the stanza ids up in every chat.
     */
    fun getMessagesByStanzaIds(
        chatId: ChatId? = null,
        stanzaIds: Collection<String>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN,
    ): Single<List<ChatMessageRealmModel>>

    fun getObservableOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Observable<List<OutgoingChatMessageRealmModel>>

    fun getOutgoingMessages(
        chatId: ChatId? = null,
        status: OutgoingChatMessageStatus? = null,
    ): Single<List<OutgoingChatMessageRealmModel>>

    fun updateOutgoingMessages(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        newStatus: OutgoingChatMessageStatus? = null,
        created: Date? = null,
    ): Completable

    /**
     * Each null filter matches everything; [before] matches messages created before that time.
     */
    fun deleteOutgoingMessages(
        chatId: ChatId? = null,
        messageIds: Set<MessageId>? = null,
        status: OutgoingChatMessageStatus? = null,
        before: Date? = null,
    ): Completable

    fun getObservableMessages(
        chatId: ChatId,
        realmType: ChatsRealmType = ChatsRealmType.MAIN,
    ): Observable<List<ChatMessageRealmModel>>

    fun getMessages(
        chatId: ChatId,
        limit: Int? = null,
        realmType: ChatsRealmType = ChatsRealmType.MAIN,
    ): Single<List<ChatMessageRealmModel>>

    fun markMessageAsDeleted(chatId: ChatId, senderUserId: String, messageStanzaId: String): Completable

    fun storeOutgoingMessage(message: OutgoingChatMessageRealmModel): Completable

    fun storeMessages(
        messages: Collection<ChatMessageRealmModel>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN,
    ): Completable

    fun updateMessagesIfExist(messages: Collection<ChatMessageRealmModel>): Completable

    fun insertAndReplaceOldMessages(
        chatId: ChatId,
        messages: Collection<ChatMessageRealmModel>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN,
    ): Completable

    fun insertMessages(
        chatId: ChatId,
        messages: List<ChatMessageRealmModel>,
        realmType: ChatsRealmType = ChatsRealmType.MAIN,
    ): Completable

    fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>? = null,
        maxAge: Duration? = null,
        includeEmpty: Boolean = true,
    ): Single<Boolean>

    fun updateMessageReceiptState(stanzaId: String, messageReceiptState: MessageReceiptStateDTO): Completable

    fun updateMessagesMarkedAsReadStatus(stanzaIds: Collection<String>): Completable

    fun deleteMessages(chatId: ChatId): Completable

    fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel>

    fun storeMessageDraft(chatId: ChatId, messageBody: String, reply: Reply?): Completable

    fun deleteMessageDraft(chatId: ChatId): Completable
}

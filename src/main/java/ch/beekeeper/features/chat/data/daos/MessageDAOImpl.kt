/*
 * Stores and reads chat messages, outgoing messages and per-chat drafts in Realm, on top of the
 * query and commit helpers inherited from BaseChatDAO. Each read builds a query from
 * MessageQueries and hands it to queryItem, queryList or queryListWithLiveUpdating, which return
 * it as an Rx Single or Observable. Each write runs either as a block given a realm or as a
 * prebuilt transaction through commit or commitAcrossDBs, and comes back as a Completable. Reads
 * without a ChatsRealmType argument use the main realm, while methods that take one let the caller
 * pick the realm.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.data.queries.MessageQueries
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptStateDTO
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.utils.extensions.forEach
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import java.util.NoSuchElementException
import kotlin.time.Duration

internal class MessageDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), MessageDAO {
    /**
     * Reads from the main realm only, and passes limit through to MessageQueries unchanged.
     */
    override fun getOldestMessages(chatId: ChatId, limit: Int): Single<List<ChatMessageRealmModel>> {
        return queryList(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getOldestMessages(realm, chatId, limit)
        }
    }

    /**
     * Asks for the newest messages with a limit of 1 and lets queryItem turn that query into a
     * single item.
     */
    override fun getNewestMessage(chatId: ChatId): Single<ChatMessageRealmModel> {
        return queryItem(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getNewestMessages(realm, chatId, 1)
        }
    }

    /**
     * Same limit-1 query as getNewestMessage, with before handed to MessageQueries as an extra
     * argument.
     */
    override fun getNewestMessageBefore(chatId: ChatId, before: Date): Single<ChatMessageRealmModel> {
        return queryItem(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getNewestMessages(realm, chatId, 1, before)
        }
    }

    override fun getNewestVisibleMessage(chatId: ChatId): Single<ChatMessageRealmModel> {
        return queryItem(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getNewestVisibleMessage(realm, chatId)
        }
    }

    // Falls back to the temporary messages realm when the message is not in the main one
    override fun getMessageById(messageId: MessageId): Single<ChatMessageRealmModel> =
        queryItem(ChatsRealmType.MAIN.realmType) { realm -> MessageQueries.getMessageById(realm, messageId) }
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                queryItem(ChatsRealmType.TEMPORARY_MESSAGES.realmType) { realm ->
                    MessageQueries.getMessageById(realm, messageId)
                }
            }

    /**
     * chatId may be null and is passed to MessageQueries as is, together with the stanza ids, so
     * the realm to search is chosen by the caller.
     */
    override fun getMessagesByStanzaIds(
        chatId: ChatId?,
        stanzaIds: Collection<String>,
        realmType: ChatsRealmType,
    ): Single<List<ChatMessageRealmModel>> =
        queryList(realmType.realmType) { realm -> MessageQueries.getMessages(realm, chatId, stanzaIds) }

    /**
     * Runs the same outgoing query as getOutgoingMessages but through the live-updating helper,
     * which returns an Observable instead of a one-shot Single.
     */
    override fun getObservableOutgoingMessages(chatId: ChatId?, status: OutgoingChatMessageStatus?): Observable<List<OutgoingChatMessageRealmModel>> {
        return queryListWithLiveUpdating(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getOutgoingMessages(realm, chatId, status = status)
        }
    }

    override fun getOutgoingMessages(chatId: ChatId?, status: OutgoingChatMessageStatus?): Single<List<OutgoingChatMessageRealmModel>> {
        return queryList(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getOutgoingMessages(realm, chatId, status = status)
        }
    }

    /**
     * Both the selection, by chatId and messageIds, and the changes, by newStatus and created, are
     * optional. The matching rows are edited in place inside one commit.
     */
    override fun updateOutgoingMessages(
        chatId: ChatId?,
        messageIds: Set<MessageId>?,
        newStatus: OutgoingChatMessageStatus?,
        created: Date?,
    ): Completable =
        commit { realm ->
            MessageQueries.getOutgoingMessages(realm, chatId, messageIds).findAll().forEach {
                // Only non-null arguments are applied. A null newStatus keeps each message's
                // status, a null created keeps its date, and passing both as null changes nothing.
                newStatus?.let { status -> it.status = status }
                created?.let { date -> it.created = date }
            }
        }

    /**
     * All four filters go to MessageQueries, and every match is removed from the realm within the
     * same commit.
     */
    override fun deleteOutgoingMessages(
        chatId: ChatId?,
        messageIds: Set<MessageId>?,
        status: OutgoingChatMessageStatus?,
        before: Date?,
    ): Completable {
        return commit { realm ->
            MessageQueries.getOutgoingMessages(realm, chatId, messageIds, status, before).findAll().deleteAllFromRealm()
        }
    }

    /**
     * The realm type is chosen by the caller, unlike getObservableOutgoingMessages, which always
     * reads the main realm.
     */
    override fun getObservableMessages(chatId: ChatId, realmType: ChatsRealmType): Observable<List<ChatMessageRealmModel>> {
        return queryListWithLiveUpdating(realmType.realmType) { realm ->
            MessageQueries.getMessages(realm, chatId)
        }
    }

    /**
     * limit is nullable and is handed to MessageQueries as a named argument.
     */
    override fun getMessages(chatId: ChatId, limit: Int?, realmType: ChatsRealmType): Single<List<ChatMessageRealmModel>> =
        queryList(realmType.realmType) { realm -> MessageQueries.getMessages(realm, chatId, limit = limit) }

    override fun markMessageAsDeleted(
        chatId: ChatId,
        senderUserId: String,
        messageStanzaId: String,
    ): Completable {
        // Matches need both the stanza id and the sender user id. The record is kept, with
        // isDeleted set and its content fields cleared, rather than removed.
        return commitAcrossDBs { realm ->
            MessageQueries.getMessages(realm, chatId, listOf(messageStanzaId), senderUserId).forEach { message ->
                message.isDeleted = true
                // Together with isDeleted, clearing the content means a later
                // updateMessagesIfExist skips this message, so the cleared content is not written
                // back.
                message.body = null
                message.eventMessage = null
                message.attachment = null
            }
        }
    }

    override fun storeOutgoingMessage(message: OutgoingChatMessageRealmModel): Completable {
        // Written with create-or-update, so the same call serves for a first store and for a later
        // rewrite of the outgoing message.
        return commit { realm -> CreateOrUpdateTransaction(message).execute(realm) }
    }

    override fun storeMessages(messages: Collection<ChatMessageRealmModel>, realmType: ChatsRealmType): Completable {
        return commit(realmType, CreateOrUpdateTransaction(messages))
    }

    // Only messages that already exist and are neither deleted nor invisible get updated
    override fun updateMessagesIfExist(messages: Collection<ChatMessageRealmModel>): Completable {
        // Each message is looked up by id inside the same commit before anything is written. If
        // three messages come in and one is missing while one is marked deleted, only the
        // remaining one is written.
        return commitAcrossDBs { realm ->
            val filteredMessages = messages.filter { message ->
                val existingMessage = MessageQueries.getMessageById(realm, message.id).findFirst()
                // takeUnless turns a deleted or invisible match into null, so those cases and a
                // missing match all yield false.
                existingMessage?.takeUnless { it.isDeleted || it.isInvisible } != null
            }
            CreateOrUpdateTransaction(filteredMessages).execute(realm)
        }
    }

    override fun insertAndReplaceOldMessages(
        chatId: ChatId, messages: Collection<ChatMessageRealmModel>, realmType: ChatsRealmType,
    ): Completable {
        // An empty collection has no oldest date, so the block returns before any transaction and
        // the stored messages stay untouched.
        return commit(realmType) { realm ->

            val dateOfOldestMessage = messages.minOfOrNull { it.created } ?: return@commit
            // The filter selects stored messages of this chat created strictly before the oldest
            // incoming one. With incoming messages at 10:00 and 10:05, a stored 09:59 message
            // matches, while a stored 10:00 one does not.
            ReplaceTransaction(
                objects = messages,
                oldObjectsQuery = { MessageQueries.getMessages(realm, chatId) },
                oldObjectsFilter = { oldMessage -> oldMessage.created.before(dateOfOldestMessage) },
            ).execute(realm)
        }
    }

    override fun insertMessages(chatId: ChatId, messages: List<ChatMessageRealmModel>, realmType: ChatsRealmType): Completable =
        commit(realmType, CreateOrUpdateTransaction(messages))

    /**
     * With stanza ids, the check runs on those messages, matched by stanza id alone without
     * chatId. Without them, it runs on the chat's newest message. maxAge and includeEmpty go to
     * shouldUpdate unchanged.
     */
    override fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>?,
        maxAge: Duration?,
        includeEmpty: Boolean,
    ): Single<Boolean> =
        shouldUpdate(ChatsRealmType.MAIN.realmType, maxAge, includeEmpty) { realm ->
            stanzaIds?.let { MessageQueries.getMessages(realm, stanzaIds = it) } ?: MessageQueries.getNewestMessages(realm, chatId, 1)
        }

    override fun updateMessageReceiptState(stanzaId: String, messageReceiptState: MessageReceiptStateDTO): Completable {
        return commitAcrossDBs { realm ->
            MessageQueries.getMessageByStanzaId(realm, stanzaId).findFirst()?.let { message ->
                if (messageReceiptState.supersedes(message.receiptState)) {
                    message.receiptState = messageReceiptState
                }
            }
        }
    }

    override fun updateMessagesMarkedAsReadStatus(
        stanzaIds: Collection<String>,
    ): Completable {
        return commitAcrossDBs { realm ->
            MessageQueries.getMessages(realm, stanzaIds = stanzaIds).findAll().forEach { message ->
                if (!message.isMarkedAsRead) {
                    message.isMarkedAsRead = true
                }
            }
        }
    }

    override fun deleteMessages(chatId: ChatId): Completable {
        // Removes in one commit every message that the chat query finds.
        return commit { realm -> MessageQueries.getMessages(realm, chatId).findAll().deleteAllFromRealm() }
    }

    override fun getMessageDraft(chatId: ChatId): Single<MessageDraftRealmModel> {
        return queryItem(ChatsRealmType.MAIN.realmType) { realm ->
            MessageQueries.getMessageDraft(realm, chatId)
        }
    }

    override fun storeMessageDraft(chatId: ChatId, messageBody: String, reply: Reply?): Completable {
        // Builds a new draft model from the arguments on each call and writes it with
        // create-or-update. reply may be null.
        return commit(CreateOrUpdateTransaction(MessageDraftRealmModel(chatId, messageBody, reply)))
    }

    override fun deleteMessageDraft(chatId: ChatId): Completable {
        // The transaction receives a query lambda instead of a draft object, and evaluates it
        // against the realm it runs in.
        return commit(DeleteIfExistsTransaction { realm -> MessageQueries.getMessageDraft(realm, chatId) })
    }
}

/*
 * Reads and writes the chat store in Realm: inbox items, messages, outgoing messages, group chats
 * and their members, drafts and chat-state addons. Reads wrap a ChatQueries query in a BaseDAO
 * helper bound to a RealmType and return a Single or a live-updating stream. Writes build a
 * Realm.Transaction, either a ready-made one (create-or-update, replace, delete-if-exists) or an
 * inline lambda, and pass it through the private commit overloads to commitTransaction. The
 * temporaryDB flag, where a method takes it, chooses between the CHATS and TEMPORARY_CHATS realms.
 * Message writes first delete the matching outgoing message by queryId, inside the same
 * transaction as the insert.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.RealmType
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.forEach
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import me.sargunvohra.lib.ktunits.TimeValue
import java.util.Date

/**
 * Keeps no state of its own; realmFactory and realmTransactionHandler go straight to BaseDAO,
 * which supplies the query, live-query, shouldUpdate and commitTransaction helpers used below.
 */
class ChatDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler
) : ChatDAO, BaseDAO(realmFactory, realmTransactionHandler) {

    // Region - Chat inbox

    override fun getGroupChat(groupChatId: String): Single<GroupChatRealmModel> {
        // Forwards unchanged to the BaseDAO implementation.
        return super.getGroupChat(groupChatId)
    }

    /**
     * A null archive is passed through to ChatQueries.getInboxItems, which decides what an unset
     * archive filter matches.
     */
    override fun getObservableInboxItems(archive: Boolean?) =
        queryListWithLiveUpdating(RealmType.CHATS) { realm ->
            ChatQueries.getInboxItems(realm, archive = archive)
        }

    override fun getObservableInboxItem(chatId: ChatId) =
        queryItemWithLiveUpdating(RealmType.CHATS) { realm ->
            ChatQueries.getInboxItem(realm, chatId)
        }

    /**
     * All three filters may be null and are handed unchanged to ChatQueries, so any narrowing or
     * limiting happens in that query.
     */
    override fun getInboxItems(
        chatIds: Collection<ChatId>?,
        archive: Boolean?,
        limit: Int?
    ) = queryList(RealmType.CHATS) { realm ->
        ChatQueries.getInboxItems(realm, archive, chatIds, limit)
    }

    override fun getOldestInboxItem(archive: Boolean) = queryItem(RealmType.CHATS) { realm ->
        ChatQueries.getOldestInboxItem(realm, archive)
    }

    /**
     * Earlier objects are drawn only from inbox items with the same archive flag, so replacing one
     * inbox leaves items of the other flag out of the replace query.
     */
    override fun replaceInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean) =
        commit(
            ReplaceTransaction(
                newObjects = newInboxItems,
                prevObjectsQuery = { realm -> ChatQueries.getInboxItems(realm, archive = archive) }
            )
        )

    /**
     * No earlier-objects query is given here, unlike replaceInbox, so only the passed items are
     * written.
     */
    override fun appendInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean) =
        commit(CreateOrUpdateTransaction(newInboxItems))

    override fun storeInboxItem(inboxItem: InboxItemRealmModel) =
        commit(CreateOrUpdateTransaction(inboxItem))

    /**
     * The age check covers only inbox items that have the given archive flag.
     */
    override fun shouldUpdateInbox(archive: Boolean, maxAge: TimeValue): Single<Boolean> =
        shouldUpdate(RealmType.CHATS, maxAge) { realm ->
            ChatQueries.getInboxItems(realm, archive = archive)
        }

    override fun getOldestMessages(
        chatId: ChatId,
        limit: Int
    ): Single<List<ChatMessageRealmModel>> = queryList(RealmType.CHATS) { realm ->
        ChatQueries.getOldestMessages(realm, chatId, limit)
    }

    override fun getNewestMessage(chatId: ChatId) = queryItem(RealmType.CHATS) { realm ->
        ChatQueries.getNewestMessage(realm, chatId)
    }

    override fun getMessageById(messageId: MessageId) = queryItem(RealmType.CHATS) { realm ->
        ChatQueries.getMessageById(realm, messageId)
    }

    /**
     * With temporaryDB true the lookup runs on the TEMPORARY_CHATS realm instead of CHATS.
     */
    override fun getMessagesByStanzaIds(
        stanzaIds: Collection<String>,
        temporaryDB: Boolean
    ) = queryList(getRealmType(temporaryDB)) { realm ->
        ChatQueries.getMessagesByStanzaIds(realm, stanzaIds)
    }

    override fun getObservableOutgoingMessages(
        chatId: ChatId?,
        status: OutgoingChatMessageStatus?
    ) =
        queryListWithLiveUpdating(RealmType.CHATS) { realm ->
            ChatQueries.getOutgoingMessages(realm, chatId, status)
        }

    override fun getOutgoingMessages(
        chatId: ChatId?,
        status: OutgoingChatMessageStatus?
    ) =
        queryList(RealmType.CHATS) { realm ->
            ChatQueries.getOutgoingMessages(realm, chatId, status)
        }

    /**
     * Selection rule: a non-null messageIds picks messages by id and ignores chatId; otherwise
     * every outgoing message returned for chatId is used. A null newStatus or created leaves that
     * field untouched.
     */
    override fun updateOutgoingMessages(
        chatId: ChatId?,
        messageIds: Set<MessageId>?,
        newStatus: OutgoingChatMessageStatus?,
        created: Date?
    ): Completable = commit { realm ->
        val statusChangeRequest =
            if (messageIds != null) {
                // Ids with no stored outgoing message drop out through mapNotNull, e.g. ids {a, b}
                // with only a stored updates a alone; an empty set updates nothing.
                messageIds
                    .mapNotNull { messageId -> ChatQueries.getOutgoingMessageById(realm, messageId).findFirst() }
            } else {
                // No status filter is passed here, so messages in every status for the chat are
                // updated.
                ChatQueries.getOutgoingMessages(realm, chatId).findAll()
            }

        statusChangeRequest
            .forEach { outgoingMessage ->
                if (newStatus != null) {
                    outgoingMessage.status = newStatus
                }
                if (created != null) {
                    outgoingMessage.created = created
                }
            }
    }

    /**
     * A given messageId takes precedence and removes at most one message; without it, every
     * outgoing message of the chat is removed. The status filter applies in both branches, and a
     * missing message is a no-op.
     */
    override fun deleteOutgoingMessages(
        chatId: ChatId,
        messageId: MessageId?,
        status: OutgoingChatMessageStatus?
    ): Completable = commit { realm ->
        if (messageId != null) {
            ChatQueries
                .getOutgoingMessageById(realm, messageId, status)
                .findFirst()
                ?.deleteFromRealm()
        } else {
            ChatQueries
                .getOutgoingMessages(realm, chatId, status)
                .findAll()
                .deleteAllFromRealm()
        }
    }

    override fun getObservableMessages(chatId: ChatId, temporaryDB: Boolean) =
        queryListWithLiveUpdating(getRealmType(temporaryDB)) { realm ->
            ChatQueries.getMessages(realm, chatId)
        }

    override fun storeOutgoingMessage(message: OutgoingChatMessageRealmModel): Completable =
        commit { realm ->
            CreateOrUpdateTransaction(message).execute(realm)
        }

    /**
     * Outgoing copies are removed and the messages written inside one commit, so both changes land
     * in the same transaction.
     */
    override fun storeMessages(messages: Collection<ChatMessageRealmModel>): Completable =
        commit { realm ->
            messages.forEach { message ->
                deleteOutgoingMessageIfExists(realm, message)
            }
            CreateOrUpdateTransaction(messages).execute(realm)
        }

    /**
     * Only messages whose id is already stored are written; new ids are filtered out, each checked
     * with its own count query.
     */
    override fun updateMessagesIfExist(messages: Collection<ChatMessageRealmModel>): Completable =
        commit { realm ->
            val existingMessages = messages.filter {
                ChatQueries.getMessageById(realm, it.id)
                    .count() > 0
            }
            CreateOrUpdateTransaction(existingMessages).execute(realm)
        }

    /**
     * Messages with no queryId are skipped, and only the first outgoing message found for a
     * queryId is deleted.
     */
    private fun deleteOutgoingMessageIfExists(realm: Realm, message: ChatMessageRealmModel) {
        message.queryId?.let { queryId ->
            ChatQueries
                .getOutgoingMessageByQueryId(realm, queryId)
                .findFirst()
                ?.deleteFromRealm()
        }
    }

    /**
     * Removes every stored message whose chat is not among chatIds, in the CHATS realm.
     */
    override fun deleteMessagesNotIn(chatIds: Collection<ChatId>) = commit { realm ->
        ChatQueries
            .getMessagesNotIn(realm, chatIds)
            .findAll()
            .deleteAllFromRealm()
    }

    override fun insertAndReplaceOldMessages(
        chatId: ChatId,
        messages: Collection<ChatMessageRealmModel>,
        temporaryDB: Boolean
    ) = commit(temporaryDB) { realm ->
        messages.forEach { message ->
            deleteOutgoingMessageIfExists(realm, message)
        }
        // An empty batch has no minimum, so the transaction returns without writing. For messages
        // created at 10:00 and 10:05, oldestDate is 10:00.
        val oldestDate = messages.map { it.created }.minOrNull() ?: return@commit
        // olderPrevObjectsQuery tests each earlier message of the chat against oldestDate, so with
        // the example above only stored messages created before 10:00 satisfy it.
        ReplaceTransaction(
            newObjects = messages,
            prevObjectsQuery = { ChatQueries.getMessages(realm, chatId) },
            olderPrevObjectsQuery = { it.created.before(oldestDate) }
        ).execute(realm)
    }

    override fun insertMessages(
        chatId: ChatId,
        messages: List<ChatMessageRealmModel>,
        temporaryDB: Boolean
    ) = commit(temporaryDB) { realm ->
        messages.forEach { message ->
            deleteOutgoingMessageIfExists(realm, message)
        }
        // Unlike insertAndReplaceOldMessages, no earlier messages are considered; the batch is
        // only created or updated.
        CreateOrUpdateTransaction(messages).execute(realm)
    }

    /**
     * With stanzaIds set, the age check covers just those messages; otherwise it covers the whole
     * chat. includeEmpty is forwarded to shouldUpdate unchanged.
     */
    override fun shouldUpdateMessages(
        chatId: ChatId,
        stanzaIds: Collection<String>?,
        maxAge: TimeValue,
        includeEmpty: Boolean
    ): Single<Boolean> =
        shouldUpdate(
            RealmType.CHATS,
            maxAge,
            includeEmpty
        ) { realm ->
            if (stanzaIds != null) {
                ChatQueries.getMessagesByStanzaIds(realm, stanzaIds)
            } else {
                ChatQueries.getMessages(realm, chatId)
            }
        }

    override fun updateMessageReceiptState(stanzaId: String, messageReceiptState: MessageReceiptState): Completable =
        commit { realm ->
            ChatQueries
                .getMessageByStanzaId(realm, stanzaId)
                ?.findFirst()
                ?.also {
                    // The new state is written only when supercedes returns true against the
                    // stored one, otherwise the stored receipt state stays; an unknown stanzaId
                    // changes nothing.
                    if (messageReceiptState.supercedes(it.receiptState)) {
                        it.receiptState = messageReceiptState
                    }
                }
        }

    override fun createOrUpdateInboxItem(
        chatId: ChatId,
        updated: Date,
        messageBody: String?,
        messageAttachmentUsageType: FileUsageType?,
        messageSenderUserId: String?,
        messageStanzaId: String?,
        isArchived: Boolean,
        unreadCountUpdate: ChatDAO.UnreadCountUpdate
    ) = commit { realm ->
        val inboxItem = ChatQueries.getInboxItem(realm, chatId).findFirst()
        if (inboxItem != null) {
            // Only a strictly newer update changes an existing item; e.g. stored 10:05 and
            // incoming 10:03, or both 10:05, leave every field, the unread count and the archive
            // flag as they were.
            if (updated.after(inboxItem.updated)) {
                // updateTimestamp is a separate call from assigning the updated field below, so
                // both are refreshed.
                inboxItem.updateTimestamp()
                inboxItem.updated = updated
                inboxItem.messageBody = messageBody
                inboxItem.messageAttachmentUsageType = messageAttachmentUsageType
                inboxItem.messageSenderUserId = messageSenderUserId
                inboxItem.messageStanzaId = messageStanzaId

                when (unreadCountUpdate) {
                    // INCREMENT adds one to the current count, RESET sets it to zero; any other
                    // value leaves it.
                    ChatDAO.UnreadCountUpdate.INCREMENT -> inboxItem.unreadMessageCount++
                    ChatDAO.UnreadCountUpdate.RESET -> inboxItem.unreadMessageCount = 0
                    else -> {
                        // Do nothing
                    }
                }

                inboxItem.archived = isArchived
            }
        } else {
            // This when is used as a value and has no else, so it compiles only while
            // UnreadCountUpdate has just these two values; a new value needs a branch here. A new
            // item starts at 1 for INCREMENT and 0 for RESET.
            val unreadCount = when (unreadCountUpdate) {
                ChatDAO.UnreadCountUpdate.INCREMENT -> 1
                ChatDAO.UnreadCountUpdate.RESET -> 0
            }
            val newInboxItem = InboxItemRealmModel(
                chatId = chatId,
                messageBody = messageBody,
                messageAttachmentUsageType = messageAttachmentUsageType,
                messageSenderUserId = messageSenderUserId,
                messageStanzaId = messageStanzaId,
                unreadMessageCount = unreadCount,
                archived = isArchived
            ).apply(InboxItemRealmModel::updateTimestamp)
            // The item is built unmanaged, so it must be copied into the realm to be stored.
            realm.copyToRealm(newInboxItem)
        }
    }

    override fun archiveChats(data: Map<ChatId, Boolean>) =
        commit { realm ->
            val chatsToArchive = ChatQueries.getInboxItems(realm, chatIds = data.keys)
            chatsToArchive.forEach {
                // Only stored items whose chatId is a key in data are returned, which is what the
                // !! relies on; ids with no stored item are skipped.
                it.archived = data[it.chatId]!!
            }
        }

    override fun setUnreadMessageCount(data: Map<ChatId, Int>) =
        commit { realm ->
            val chatsToUpdate = ChatQueries.getInboxItems(realm, chatIds = data.keys)
            chatsToUpdate.forEach {
                // Same lookup as archiveChats: the !! relies on the query being limited to
                // data.keys.
                it.unreadMessageCount = data[it.chatId]!!
            }
        }

    override fun muteChats(data: Map<ChatId, Date?>) =
        commit { realm ->
            val chatsToUpdate = ChatQueries.getInboxItems(realm, chatIds = data.keys)
            chatsToUpdate.forEach {
                // Values are written as given, so a null entry sets mutedUntil to null.
                it.mutedUntil = data[it.chatId]
            }
        }

    /**
     * A missing inbox item makes this a no-op.
     */
    override fun updateInboxItem(chatId: ChatId, archive: Boolean, mutedUntil: Date?, read: Boolean) =
        commit { realm ->
            ChatQueries.getInboxItem(realm, chatId)
                .findFirst()
                ?.also { item ->
                    if (read) {
                        // Marking read clears the count; marking unread raises a zero count to 1
                        // but keeps a higher one, e.g. a count of 3 stays 3.
                        item.unreadMessageCount = 0
                    } else if (item.unreadMessageCount == 0) {
                        item.unreadMessageCount = 1
                    }
                    item.archived = archive
                    item.mutedUntil = mutedUntil
                }
        }

    override fun resetInboxItemUnreadCount(chatId: ChatId, stanzaId: String) =
        commit { realm ->
            ChatQueries.getInboxItem(realm, chatId)
                .findFirst()
                ?.takeIf { it.messageStanzaId == stanzaId }
                ?.also {
                    // Reached only when the item's last stanza id equals stanzaId; a different id
                    // leaves the count unchanged.
                    it.unreadMessageCount = 0
                }
        }

    override fun removeInboxItem(chatId: ChatId) =
        commit(DeleteIfExistsTransaction { realm -> ChatQueries.getInboxItem(realm, chatId) })

    // End Region - Chat inbox

    // Region - Group chat

    override fun getObservableGroupChat(groupChatId: String) =
        queryItemWithLiveUpdating(RealmType.CHATS) { realm ->
            ChatQueries.getGroupChat(realm, groupChatId)
        }

    /**
     * Returns stored group chats for the given ids; ids with no stored group chat simply yield no
     * row.
     */
    override fun getGroupChats(groupChatIds: Set<String>) = queryList(RealmType.CHATS) { realm ->
        ChatQueries.getGroupChats(realm, groupChatIds)
    }

    override fun storeGroupChat(groupChat: GroupChatRealmModel) =
        commit(CreateOrUpdateTransaction(groupChat))

    override fun storeGroupChats(groupChats: List<GroupChatRealmModel>) =
        commit(CreateOrUpdateTransaction(groupChats))

    override fun removeGroupChat(groupChatId: String) =
        commit(DeleteIfExistsTransaction { realm -> ChatQueries.getGroupChat(realm, groupChatId) })

    /**
     * The replace is scoped to the members of this one group chat, so other groups' members are
     * not in the earlier-objects query.
     */
    override fun replaceMembersForGroupChat(
        groupChatMembers: List<GroupChatMemberRealmModel>,
        groupChatId: String
    ) = commit { realm ->
        ReplaceTransaction(groupChatMembers, prevObjectsQuery = {
            ChatQueries.getGroupChatMembers(realm, groupChatId)
        }).execute(realm)
    }

    override fun storeGroupChatMember(groupChatMember: GroupChatMemberRealmModel) =
        commit(CreateOrUpdateTransaction(groupChatMember))

    override fun getGroupChatMembers(groupChatId: String, userId: String) =
        queryList(RealmType.CHATS) { realm ->
            ChatQueries.getGroupChatMembers(realm, groupChatId, userId)
        }

    override fun setGroupChatMemberRole(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role) =
        commit { realm ->
            ChatQueries.getGroupChatMembers(realm, groupChatId, userId)
                .findFirst()
                ?.also {
                    // Only the first member found for this groupChatId and userId has its role
                    // set; none found is a no-op.
                    it.role = role
                }
        }

    override fun getObservableGroupChatMembers(groupChatId: String) =
        queryListWithLiveUpdating(RealmType.CHATS) { realm ->
            ChatQueries.getGroupChatMembers(realm, groupChatId)
        }

    override fun removeGroupChatMember(groupChatId: String, userId: String) =
        commit(DeleteIfExistsTransaction { realm -> ChatQueries.getGroupChatMembers(realm, groupChatId, userId) })

    override fun removeGroupChatMembers(groupChatId: String) =
        commit(DeleteIfExistsTransaction { realm -> ChatQueries.getGroupChatMembers(realm, groupChatId) })

    // End Region - Group chat

    override fun getMessageDraft(chatId: ChatId) = queryItem(RealmType.CHATS) { realm ->
        ChatQueries.getMessageDraft(realm, chatId)
    }

    /**
     * The draft is built from chatId and body and created or updated through the same transaction
     * type as other stores.
     */
    override fun storeMessageDraft(chatId: ChatId, messageBody: String): Completable =
        commit(CreateOrUpdateTransaction(MessageDraftRealmModel(chatId, messageBody)))

    override fun deleteMessageDraft(chatId: ChatId): Completable =
        commit(DeleteIfExistsTransaction { realm -> ChatQueries.getMessageDraft(realm, chatId) })

    override fun getChatStateAddons(chatId: ChatId) = queryItem(RealmType.CHATS) { realm ->
        ChatQueries.getChatStateAddons(realm, chatId)
    }

    override fun getObservableChatStateAddons(chatId: ChatId) = queryItemWithLiveUpdating(RealmType.CHATS) { realm ->
        ChatQueries.getChatStateAddons(realm, chatId)
    }

    /**
     * The addon list passed in is stored as a whole new model for the chat, not merged with stored
     * addons.
     */
    override fun updateChatStateAddons(chatId: ChatId, addons: List<ChatStateAddon>): Completable =
        commit(CreateOrUpdateTransaction(ChatStateAddonsRealmModel(chatId, addons)))

    /**
     * Calls passing only a transaction, including trailing-lambda calls, resolve here, since
     * Kotlin prefers the candidate needing no default argument; this overload always targets
     * CHATS.
     */
    private fun commit(transaction: Realm.Transaction): Completable {
        return commitTransaction(getRealmType(false), transaction)
    }

    /**
     * Reached when temporaryDB is passed explicitly, as the message insert methods do.
     */
    private fun commit(temporaryDB: Boolean = false, transaction: Realm.Transaction): Completable {
        return commitTransaction(getRealmType(temporaryDB), transaction)
    }

    /**
     * Single mapping from the temporaryDB flag to a realm, shared by reads and writes so both hit
     * the same store.
     */
    private fun getRealmType(temporaryDB: Boolean): RealmType = if (temporaryDB) {
        RealmType.TEMPORARY_CHATS
    } else {
        RealmType.CHATS
    }
}

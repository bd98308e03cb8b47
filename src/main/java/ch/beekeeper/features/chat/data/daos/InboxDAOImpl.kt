/*
 * Stores and maintains the chat inbox in Realm. Reads build their queries through InboxQueries and
 * run through BaseChatDAO's one-shot or live-updating helpers. Writes run either as prepared
 * transactions (replace, create-or-update, delete-if-exists) or as commit blocks that edit the
 * stored items in place. Bulk edits by chat id go through updateItems. createOrUpdateInboxItem
 * merges an incoming message into its item and compares the message's time with the item's, so an
 * older message cannot overwrite newer content.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatsRealmType
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.dbmodels.RealmJson
import ch.beekeeper.features.chat.data.params.InboxUpdateParams
import ch.beekeeper.features.chat.data.queries.InboxQueries
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import kotlin.time.Duration

/**
 * The inbox: one item per chat with its state and snippet. Everything lives in the MAIN chat
 * realm.
 */
internal class InboxDAOImpl(
    realmFactory: RealmFactory,
    accountRealmTransactionHandler: AccountRealmTransactionHandler,
    schedulerProvider: SchedulerProvider,
) : BaseChatDAO(realmFactory, accountRealmTransactionHandler, schedulerProvider), InboxDAO {

    /**
     * Every query here uses this realm, so items of the temporary or detached message realms never
     * appear in the inbox.
     */
    private val realmType = ChatsRealmType.MAIN.realmType

    /**
     * Filters are applied to the emitted items: an item is kept when it passes every selected
     * filter; the limit counts the items after filtering.
     */
    override fun getObservableInboxItems(
        archive: Boolean?,
        limit: Int?,
        chatIds: List<ChatId>?,
        filters: List<InboxFilter>?,
    ): Observable<List<InboxItemRealmModel>> {
        // Unselected filters are ignored; a null or empty list, or one with nothing selected,
        // returns the query's items as they are.
        val selectedFilters = filters.orEmpty().filter { it.selected }
        // The limit goes to the query only when no filter is selected, because filtering happens
        // after the query. For example, limit 20 with UNREAD selected loads all items, keeps the
        // unread ones, then takes the first 20.
        return queryListWithLiveUpdating(realmType) { realm ->
            InboxQueries.getInboxItems(realm, archive, chatIds, limit.takeIf { selectedFilters.isEmpty() })
        }.map { items ->
            items.filter { item -> selectedFilters.all { filter -> item.matches(filter) } }
                .let { filtered -> if (limit != null) filtered.take(limit) else filtered }
        }
    }

    override fun getDirtyInboxItems(): Single<List<InboxItemRealmModel>> =
        queryList(realmType) { realm -> InboxQueries.getDirtyInboxItems(realm) }

    override fun getObservableInboxItem(chatId: ChatId): Observable<InboxItemRealmModel> =
        queryItemWithLiveUpdating(realmType) { realm -> InboxQueries.getInboxItem(realm, chatId) }

    override fun getInboxItems(chatIds: Collection<ChatId>?, archive: Boolean?, limit: Int?): Single<List<InboxItemRealmModel>> =
        queryList(realmType) { realm -> InboxQueries.getInboxItems(realm, archive, chatIds, limit) }

    /**
     * Applies a new message to its chat's item. A message older than the item's current state
     * changes neither content nor time, but still counts as unread.
     */
    override fun createOrUpdateInboxItem(params: InboxUpdateParams): Completable = commit { realm ->
        val item = InboxQueries.getInboxItem(realm, params.chatId).findFirst()
            ?: InboxItemRealmModel(serializedChatId = params.chatId.toString())
        // "Not before" lets an equal timestamp count as newer: with the item at 10:00, a message
        // at 10:00 gives true and one at 09:59 gives false.
        val isNewer = !params.updated.before(item.updated)

        // Timestamp and content are separate switches, so a caller can move the item in time
        // without changing its snippet, or the reverse; both need isNewer.
        if (params.updateTimestamp && isNewer) {
            item.updated = params.updated
        }
        if (params.updateContent && isNewer) {
            item.messageStanzaId = params.messageStanzaId
            item.messageBody = params.messageBody
            item.messageAttachmentUsageType = params.messageAttachmentUsageType
            item.messageSenderUserId = params.messageSenderUserId
            item.messageEventType = params.messageEventType
            item.messageEventPayload = RealmJson.toJson(params.messageEventPayload)
            // Showing new content clears the deleted flag that markInboxItemAsDeleted may have set
            // for the previous snippet.
            item.isMessageDeleted = false
        }
        if (isNewer) {
            // lastMessageStanzaId follows every newer message, even when updateContent is false
            // and the snippet still shows an older message.
            item.lastMessageStanzaId = params.messageStanzaId
        }
        when (params.unreadCountUpdate) {
            // RESET is ignored for older messages, so a message older than the item cannot zero
            // the count.
            InboxUpdateParams.UnreadCountUpdate.INCREMENT -> item.unreadMessageCount++
            InboxUpdateParams.UnreadCountUpdate.RESET -> if (isNewer) item.unreadMessageCount = 0
            InboxUpdateParams.UnreadCountUpdate.NONE -> Unit
        }
        // Unarchiving and mention tracking do not depend on isNewer.
        if (params.unarchive) {
            item.isArchived = false
        }
        if (params.isMention) {
            item.lastCurrentUserMention = params.updated
        }
        item.updateTimestamp()
        // copyToRealmOrUpdate writes the item whether it was found or newly built, inserting a new
        // one or overwriting the stored one with the same primary key.
        realm.copyToRealmOrUpdate(item)
    }

    /**
     * The items of the folder become exactly [newInboxItems]; items of the other folder stay.
     */
    override fun replaceInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean): Completable =
        commit(ReplaceTransaction(newInboxItems) { realm -> InboxQueries.getInboxItems(realm, archive = archive) })

    /**
     * True when the folder is empty or an item is older than [maxAge] (or its default age).
     */
    override fun shouldUpdateInbox(archive: Boolean, maxAge: Duration?): Single<Boolean> =
        queryList(realmType) { realm -> InboxQueries.getInboxItems(realm, archive = archive) }
            .map { items ->
                val now = System.currentTimeMillis()
                // A cacheTimestamp of 0 counts as never cached. Otherwise the age is compared with
                // maxAge, or with the item's own maxCacheAge when maxAge is null. For example,
                // maxAge of 5 minutes and one item cached 6 minutes ago give true, even if every
                // other item is fresh.
                items.isEmpty() || items.any { item ->
                    item.cacheTimestamp == 0L ||
                        now - item.cacheTimestamp > (maxAge ?: item.maxCacheAge).inWholeMilliseconds
                }
            }

    override fun getOldestInboxItem(archive: Boolean): Single<InboxItemRealmModel> =
        queryItem(realmType) { realm -> InboxQueries.getOldestInboxItem(realm, archive) }

    /**
     * Unlike replaceInbox, nothing is removed here: stored items that are missing from
     * newInboxItems stay.
     */
    override fun appendInbox(newInboxItems: List<InboxItemRealmModel>): Completable =
        commit(CreateOrUpdateTransaction(newInboxItems))

    override fun removeInboxItem(chatId: ChatId): Completable =
        commit(DeleteIfExistsTransaction { realm -> InboxQueries.getInboxItem(realm, chatId) })

    /**
     * Chats in data without a stored item are skipped by updateItems; each stored item takes the
     * count given for its chat.
     */
    override fun setUnreadMessageCount(data: Map<ChatId, Int>): Completable = updateItems(data.keys) { item, chatId ->
        item.unreadMessageCount = data.getValue(chatId)
    }

    /**
     * Only touches the item when its snippet is the deleted message.
     */
    override fun markInboxItemAsDeleted(chatId: ChatId, senderUserId: String, messageStanzaId: String): Completable =
        commit { realm ->
            InboxQueries.getInboxItem(realm, chatId).findFirst()
                ?.takeIf { it.messageStanzaId == messageStanzaId && it.messageSenderUserId == senderUserId }
                ?.let { item ->
                    item.isMessageDeleted = true
                    // Content fields are cleared, but messageStanzaId and messageSenderUserId
                    // stay, so a later call for the same message still matches.
                    item.messageBody = null
                    item.serializedAttachmentUsageType = null
                    item.messageEventType = null
                    item.messageEventPayload = null
                }
        }

    override fun resetInboxItemUnreadCount(chatId: ChatId): Completable = updateItems(setOf(chatId)) { item, _ ->
        item.unreadMessageCount = 0
    }

    /**
     * Marking as unread keeps a count above 0 as it is and makes 0 into 1.
     */
    override fun updateInboxItem(chatId: ChatId, archive: Boolean, mutedUntil: Date?, read: Boolean): Completable =
        updateItems(setOf(chatId)) { item, _ ->
            if (read) {
                item.unreadMessageCount = 0
            } else if (item.unreadMessageCount == 0) {
                item.unreadMessageCount = 1
            }
            // Archive state and mutedUntil are written on every call, so callers pass the current
            // values of those they do not mean to change; a null mutedUntil makes the chat fail
            // the MUTED filter.
            item.isArchived = archive
            item.mutedUntil = mutedUntil
        }

    /**
     * A null date in data clears mutedUntil for that chat.
     */
    override fun muteChats(data: Map<ChatId, Date?>): Completable = updateItems(data.keys) { item, chatId ->
        item.mutedUntil = data[chatId]
    }

    override fun archiveChats(data: Map<ChatId, Boolean>): Completable = updateItems(data.keys) { item, chatId ->
        item.isArchived = data.getValue(chatId)
    }

    override fun resetDirtyFlag(chatIds: Collection<ChatId>): Completable = updateItems(chatIds) { item, _ ->
        item.isDirty = false
    }

    /**
     * Runs [update] on the stored item of each chat; chats without item are skipped.
     */
    private fun updateItems(chatIds: Collection<ChatId>, update: (InboxItemRealmModel, ChatId) -> Unit): Completable =
        commit { realm ->
            InboxQueries.getInboxItems(realm, chatIds = chatIds).findAll().forEach { item ->
                update(item, item.chatId)
            }
        }

    /**
     * Filters read the stored item as it is; MENTIONS needs both a recorded mention and unread
     * messages, so once the count is reset the chat leaves that filter while
     * lastCurrentUserMention stays set.
     */
    private fun InboxItemRealmModel.matches(filter: InboxFilter): Boolean = when (filter.type) {
        InboxFilter.Type.UNREAD -> unreadMessageCount > 0
        InboxFilter.Type.GROUP_CHATS -> chatId is ChatId.GroupChatId
        InboxFilter.Type.ONE_ON_ONE_CHATS -> chatId is ChatId.UserChatId
        InboxFilter.Type.MENTIONS -> lastCurrentUserMention != null && unreadMessageCount > 0
        // Any non-null mutedUntil counts as muted, including a date already in the past.
        InboxFilter.Type.MUTED -> mutedUntil != null
    }
}

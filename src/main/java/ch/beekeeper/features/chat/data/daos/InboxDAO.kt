/*
 * Declares storage access for inbox items keyed by ChatId. Reads can be live or one-shot and can
 * be narrowed by archive state, limit, chat IDs or InboxFilter, while writes replace, append,
 * remove or edit items. The bulk setters take maps from ChatId to the new value, so one call can
 * update several chats. getDirtyInboxItems and resetDirtyFlag read and clear a dirty flag on
 * items.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.features.chat.data.params.InboxUpdateParams
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import kotlin.time.Duration

internal interface InboxDAO {

    /**
     * Every filter defaults to null, so a call with no arguments leaves each filter unset.
     */
    fun getObservableInboxItems(
        archive: Boolean? = null,
        limit: Int? = null,
        chatIds: List<ChatId>? = null,
        filters: List<InboxFilter>? = null
    ): Observable<List<InboxItemRealmModel>>

    fun getDirtyInboxItems(): Single<List<InboxItemRealmModel>>

    fun getObservableInboxItem(chatId: ChatId): Observable<InboxItemRealmModel>

    fun getInboxItems(
        chatIds: Collection<ChatId>? = null,
        archive: Boolean? = null,
        limit: Int? = null
    ): Single<List<InboxItemRealmModel>>

    fun createOrUpdateInboxItem(params: InboxUpdateParams): Completable

    fun replaceInbox(newInboxItems: List<InboxItemRealmModel>, archive: Boolean): Completable

    /**
     * maxAge is optional and defaults to null. The Single answers, for the given archive flag,
     * whether the inbox should be refreshed.
     */
    fun shouldUpdateInbox(archive: Boolean, maxAge: Duration? = null): Single<Boolean>

    fun getOldestInboxItem(archive: Boolean): Single<InboxItemRealmModel>

    fun appendInbox(newInboxItems: List<InboxItemRealmModel>): Completable

    fun removeInboxItem(chatId: ChatId): Completable

    /**
     * Maps each ChatId to its new unread count. muteChats and archiveChats use the same map shape,
     * with a nullable Date and an archive flag as values.
     */
    fun setUnreadMessageCount(data: Map<ChatId, Int>): Completable

    fun markInboxItemAsDeleted(
        chatId: ChatId,
        senderUserId: String,
        messageStanzaId: String
    ): Completable

    fun resetInboxItemUnreadCount(chatId: ChatId): Completable

    fun updateInboxItem(
        chatId: ChatId,
        archive: Boolean,
        mutedUntil: Date?,
        read: Boolean
    ): Completable

    fun muteChats(data: Map<ChatId, Date?>): Completable

    fun archiveChats(data: Map<ChatId, Boolean>): Completable

    /**
     * Takes the ChatIds whose dirty flag should be cleared, such as the IDs of items returned
     * earlier by getDirtyInboxItems.
     */
    fun resetDirtyFlag(chatIds: Collection<ChatId>): Completable
}

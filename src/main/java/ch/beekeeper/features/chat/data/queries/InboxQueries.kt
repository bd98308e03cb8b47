/*
 * Builds unexecuted Realm queries over the inbox item table. Each query starts from a fresh
 * where() on the given Realm and adds its filters, then the sort, then the limit. The constants
 * are the stored property names, so renaming a property of InboxItemRealmModel breaks these
 * queries unless the constants change with it.
 */
package ch.beekeeper.features.chat.data.queries

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

internal object InboxQueries {

    /**
     * Holds the chat id in its toString form, so every ChatId passed in is converted the same way
     * before matching.
     */
    const val FIELD_CHAT_ID = "serializedChatId"
    const val FIELD_UPDATED = "updated"
    const val FIELD_ARCHIVED = "isArchived"
    /**
     * Only getDirtyInboxItems filters on this flag.
     */
    const val FIELD_DIRTY = "isDirty"

    /**
     * Inbox items, most recently updated first; each null filter is left out. A [limit] keeps the
     * most recent ones.
     */
    fun getInboxItems(
        realm: Realm,
        archive: Boolean? = null,
        chatIds: Collection<ChatId>? = null,
        limit: Int? = null,
    ): RealmQuery<InboxItemRealmModel> =
        realm.where(InboxItemRealmModel::class.java)
            .apply {
                if (archive != null) equalTo(FIELD_ARCHIVED, archive)
                // The ids are turned into the same string form as the stored column; a chat that
                // has no stored item simply matches nothing.
                if (chatIds != null) `in`(FIELD_CHAT_ID, chatIds.map { it.toString() }.toTypedArray())
            }
            .sort(FIELD_UPDATED, Sort.DESCENDING)
            .apply { if (limit != null) limit(limit.toLong()) }

    /**
     * Neither sorts nor limits the query; the caller decides between findFirst and findAll.
     */
    fun getInboxItem(realm: Realm, chatId: ChatId): RealmQuery<InboxItemRealmModel> =
        realm.where(InboxItemRealmModel::class.java)
            .equalTo(FIELD_CHAT_ID, chatId.toString())

    /**
     * At most one row: the least recently updated item of the folder.
     */
    fun getOldestInboxItem(realm: Realm, archive: Boolean): RealmQuery<InboxItemRealmModel> =
        realm.where(InboxItemRealmModel::class.java)
            .equalTo(FIELD_ARCHIVED, archive)
            .sort(FIELD_UPDATED, Sort.ASCENDING)
            .limit(1)

    /**
     * Covers both the archived and the active folder, in no defined order.
     */
    fun getDirtyInboxItems(realm: Realm): RealmQuery<InboxItemRealmModel> =
        realm.where(InboxItemRealmModel::class.java)
            .equalTo(FIELD_DIRTY, true)
}

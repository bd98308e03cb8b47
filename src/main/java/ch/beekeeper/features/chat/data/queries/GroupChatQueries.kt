/*
 * Builds Realm queries for group chats and their members. Each one returns an unexecuted
 * RealmQuery, so the caller can still refine, sort or run it. Field names are passed as strings
 * and must match the Realm model properties.
 */
package ch.beekeeper.features.chat.data.queries

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

internal object GroupChatQueries {

    fun getGroupChat(realm: Realm, groupChatId: String): RealmQuery<GroupChatRealmModel> =
        realm.where(GroupChatRealmModel::class.java)
            .equalTo("id", groupChatId)

    /**
     * Realm's in takes an array, so the id collection is copied into one.
     */
    fun getGroupChats(realm: Realm, groupChatIds: Collection<String>): RealmQuery<GroupChatRealmModel> =
        realm.where(GroupChatRealmModel::class.java)
            .`in`("id", groupChatIds.toTypedArray())

    /**
     * Group chats whose title contains [titleFilter], ignoring case, by title.
     */
    fun getGroupChatsByTitle(realm: Realm, titleFilter: String): RealmQuery<GroupChatRealmModel> =
        realm.where(GroupChatRealmModel::class.java)
            .contains("title", titleFilter, Case.INSENSITIVE)
            .sort("title", Sort.ASCENDING)

    /**
     * The members of the group chat; with [includeMemberIds], only those users.
     */
    fun getGroupChatMembers(
        realm: Realm,
        groupChatId: String,
        includeMemberIds: Set<String>? = null,
    ): RealmQuery<GroupChatMemberRealmModel> =
        realm.where(GroupChatMemberRealmModel::class.java)
            .equalTo("groupChatId", groupChatId)
            .apply { if (includeMemberIds != null) `in`("userId", includeMemberIds.toTypedArray()) }
}

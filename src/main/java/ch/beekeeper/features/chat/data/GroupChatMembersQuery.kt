/*
 * Stores a group chat id and a user id, and on invoke with a Realm passes both to
 * ChatQueries.getGroupChatMembers to build the query.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GroupChatMembersQuery(
    private val groupChatId: String,
    private val userId: String
) : (Realm) -> RealmQuery<GroupChatMemberRealmModel> {

    /**
     * Both ids are forwarded unchanged on every call.
     */
    override fun invoke(realm: Realm): RealmQuery<GroupChatMemberRealmModel> {
        return ChatQueries.getGroupChatMembers(
            realm = realm,
            groupChatId = groupChatId,
            userId = userId
        )
    }
}

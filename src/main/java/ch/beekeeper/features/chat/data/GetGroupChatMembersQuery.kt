/*
 * Wraps the lookup of every member of one group chat as a function that builds its Realm query
 * when given a Realm.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GetGroupChatMembersQuery(
    private val groupChatId: String
) : (Realm) -> RealmQuery<GroupChatMemberRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<GroupChatMemberRealmModel> =
        ChatQueries.getGroupChatMembers(realm, groupChatId)
}

/*
 * Wraps the lookup of a group chat's members, narrowed by both the chat id and the user id, as a
 * function that builds its Realm query when given a Realm.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GetGroupChatMemberQuery(
    private val groupChatId: String,
    private val userId: String
) : (Realm) -> RealmQuery<GroupChatMemberRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<GroupChatMemberRealmModel> =
        ChatQueries.getGroupChatMembers(realm, groupChatId, userId)
}

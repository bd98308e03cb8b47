/*
 * Captures one group chat id and, on invoke, calls ChatQueries.getGroupChatMembers with only that
 * id, without the user id GroupChatMembersQuery passes.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableGroupChatMembersQuery(
    private val groupChatId: String
) : (Realm) -> RealmQuery<GroupChatMemberRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<GroupChatMemberRealmModel> {
        return ChatQueries.getGroupChatMembers(
            realm = realm,
            groupChatId = groupChatId
        )
    }
}

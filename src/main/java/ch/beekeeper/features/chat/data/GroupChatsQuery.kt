/*
 * Captures a set of group chat ids and, when invoked with a Realm, delegates to
 * ChatQueries.getGroupChats to build the matching query.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GroupChatsQuery(
    private val groupChatIds: Set<String>
) : (Realm) -> RealmQuery<GroupChatRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<GroupChatRealmModel> {
        return ChatQueries.getGroupChats(
            realm = realm,
            groupChatIds = groupChatIds
        )
    }
}

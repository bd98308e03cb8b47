/*
 * Keeps a group chat id and, when invoked with a Realm, returns the query that
 * ChatQueries.getGroupChat builds for that id.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableGroupChatQuery(
    private val groupChatId: String
) : (Realm) -> RealmQuery<GroupChatRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<GroupChatRealmModel> {
        return ChatQueries.getGroupChat(
            realm = realm,
            groupChatId = groupChatId
        )
    }
}

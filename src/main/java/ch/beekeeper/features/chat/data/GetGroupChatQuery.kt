/*
 * Wraps the lookup of one group chat by its id as a function that builds the Realm query on
 * demand.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GetGroupChatQuery(
    private val groupChatId: String
) : (Realm) -> RealmQuery<GroupChatRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<GroupChatRealmModel> =
        ChatQueries.getGroupChat(realm, groupChatId)
}

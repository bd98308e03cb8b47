/*
 * Holds only a nullable archive flag and, on invoke, calls ChatQueries.getInboxItems without chat
 * ids or a limit.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableInboxItemsQuery(
    private val archive: Boolean?
) : (Realm) -> RealmQuery<InboxItemRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> {
        return ChatQueries.getInboxItems(
            realm = realm,
            archive = archive
        )
    }
}

/*
 * Keeps a non-null archive flag and, on invoke, returns the query that
 * ChatQueries.getOldestInboxItem builds for it.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class OldestInboxItemQuery(
    private val archive: Boolean
) : (Realm) -> RealmQuery<InboxItemRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> {
        return ChatQueries.getOldestInboxItem(
            realm = realm,
            archive = archive
        )
    }
}

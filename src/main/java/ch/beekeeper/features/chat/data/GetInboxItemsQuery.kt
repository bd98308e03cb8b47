/*
 * Wraps the inbox items query, filtered by the archive flag, as a function that builds it against
 * the Realm it is given.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GetInboxItemsQuery(
    private val archive: Boolean,
) : (Realm) -> RealmQuery<InboxItemRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> =
        ChatQueries.getInboxItems(realm, archive)
}

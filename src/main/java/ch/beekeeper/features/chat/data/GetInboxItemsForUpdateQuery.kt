/*
 * Builds the same archive-filtered inbox items query as GetInboxItemsQuery, against whichever
 * Realm it is handed.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class GetInboxItemsForUpdateQuery(
    private val archive: Boolean
) : (Realm) -> RealmQuery<InboxItemRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> =
        ChatQueries.getInboxItems(realm, archive)
}

/*
 * Bundles an archive flag, chat ids and a limit, and on invoke forwards them with the Realm to
 * ChatQueries.getInboxItems.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class InboxItemsQuery(
    private val archive: Boolean?,
    private val chatIds: Collection<ChatId>,
    private val limit: Int?
) : (Realm) -> RealmQuery<InboxItemRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> {
        return ChatQueries.getInboxItems(
            realm = realm,
            chatIds = chatIds,
            archive = archive,
            limit = limit
        )
    }
}

/*
 * Wraps the inbox item lookup for one chat, keyed by a ChatId rather than a plain string, as a
 * function that builds a Realm query.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class GetInboxItemQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<InboxItemRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> =
        ChatQueries.getInboxItem(realm, chatId)
}

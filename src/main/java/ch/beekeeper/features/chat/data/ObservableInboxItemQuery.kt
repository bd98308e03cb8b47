/*
 * Captures a chat id and, on each invoke with a Realm, returns the inbox item query that
 * ChatQueries.getInboxItem builds for that chat.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.InboxItemRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableInboxItemQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<InboxItemRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<InboxItemRealmModel> {
        return ChatQueries.getInboxItem(
            realm = realm,
            chatId = chatId
        )
    }
}

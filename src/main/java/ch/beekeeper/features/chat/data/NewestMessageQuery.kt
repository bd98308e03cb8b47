/*
 * Captures a chat id and, on invoke, asks ChatQueries.getNewestMessages for that chat.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class NewestMessageQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<ChatMessageRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<ChatMessageRealmModel> {
        // The limit is hard-coded to 1 rather than taken from the caller.
        return ChatQueries.getNewestMessages(
            realm = realm,
            chatId = chatId,
            limit = 1
        )
    }
}

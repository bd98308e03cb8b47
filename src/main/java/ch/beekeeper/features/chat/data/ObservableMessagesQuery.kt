/*
 * Captures a chat id and, when invoked with a Realm, returns the message query that
 * ChatQueries.getMessages builds for that chat.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableMessagesQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<ChatMessageRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<ChatMessageRealmModel> {
        return ChatQueries.getMessages(
            realm = realm,
            chatId = chatId
        )
    }
}

/*
 * Holds a chat id and, when invoked with a Realm, builds its query through
 * ChatQueries.getChatStateAddons, the same call ChatStateAddonsQuery makes.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatStateAddonsRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableChatStateAddonsQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<ChatStateAddonsRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<ChatStateAddonsRealmModel> {
        return ChatQueries.getChatStateAddons(
            realm = realm,
            chatId = chatId
        )
    }
}

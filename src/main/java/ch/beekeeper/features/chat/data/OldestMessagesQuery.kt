/*
 * Captures a chat id and a caller-chosen limit and, when invoked with a Realm, forwards both to
 * ChatQueries.getOldestMessages, unlike NewestMessageQuery, which fixes its limit at 1.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class OldestMessagesQuery(
    private val chatId: ChatId,
    private val limit: Int
) : (Realm) -> RealmQuery<ChatMessageRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<ChatMessageRealmModel> {
        return ChatQueries.getOldestMessages(
            realm = realm,
            chatId = chatId,
            limit = limit
        )
    }
}

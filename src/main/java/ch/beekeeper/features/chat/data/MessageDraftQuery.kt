/*
 * Captures a chat id and, when invoked with a Realm, returns the query built by
 * ChatQueries.getMessageDraft, the same call DeleteMessageDraftQuery makes.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class MessageDraftQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<MessageDraftRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<MessageDraftRealmModel> {
        return ChatQueries.getMessageDraft(
            realm = realm,
            chatId = chatId
        )
    }
}

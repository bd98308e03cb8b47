/*
 * Captures a chat id and, when invoked with a Realm, returns the draft query from
 * ChatQueries.getMessageDraft; this class performs no deletion itself.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.MessageDraftRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class DeleteMessageDraftQuery(
    private val chatId: ChatId
) : (Realm) -> RealmQuery<MessageDraftRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<MessageDraftRealmModel> {
        return ChatQueries.getMessageDraft(
            realm = realm,
            chatId = chatId
        )
    }
}

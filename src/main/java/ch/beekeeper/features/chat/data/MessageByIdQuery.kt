/*
 * Keeps a message id and, on each invoke with a Realm, returns the query that
 * ChatQueries.getMessageById builds for that id.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import io.realm.Realm
import io.realm.RealmQuery

internal class MessageByIdQuery(
    private val messageId: MessageId
) : (Realm) -> RealmQuery<ChatMessageRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<ChatMessageRealmModel> {
        return ChatQueries.getMessageById(
            realm = realm,
            messageId = messageId
        )
    }
}

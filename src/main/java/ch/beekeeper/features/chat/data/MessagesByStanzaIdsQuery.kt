/*
 * Keeps a collection of stanza ids and, when invoked with a Realm, forwards them to
 * ChatQueries.getMessagesByStanzaId to build the message query.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import io.realm.Realm
import io.realm.RealmQuery

internal class MessagesByStanzaIdsQuery(
    private val stanzaIds: Collection<String>
) : (Realm) -> RealmQuery<ChatMessageRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<ChatMessageRealmModel> {
        return ChatQueries.getMessagesByStanzaId(
            realm = realm,
            stanzaIds = stanzaIds
        )
    }
}

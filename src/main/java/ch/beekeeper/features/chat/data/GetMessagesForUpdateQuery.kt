/*
 * Queries stored messages by stanza id, or, when stanzaIds is null, calls getNewestMessages for
 * chatId with a limit of 1.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.ChatMessageRealmModel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class GetMessagesForUpdateQuery(
    private val stanzaIds: Collection<String>?,
    private val chatId: ChatId
) : (Realm) -> RealmQuery<ChatMessageRealmModel> {
    /**
     * A non-null but empty collection still takes the stanza-id branch, and that branch ignores
     * chatId.
     */
    override fun invoke(realm: Realm): RealmQuery<ChatMessageRealmModel> = if (stanzaIds != null) {
        ChatQueries.getMessagesByStanzaId(realm, stanzaIds)
    } else {
        ChatQueries.getNewestMessages(realm, chatId, limit = 1)
    }
}

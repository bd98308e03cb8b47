/*
 * Pairs a chat id with an outgoing message status and, when invoked with a Realm, hands both to
 * ChatQueries.getOutgoingMessages to build the query for that chat and status.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class ObservableOutgoingMessagesQuery(
    private val chatId: ChatId,
    private val status: OutgoingChatMessageStatus
) : (Realm) -> RealmQuery<OutgoingChatMessageRealmModel> {

    override fun invoke(realm: Realm): RealmQuery<OutgoingChatMessageRealmModel> {
        return ChatQueries.getOutgoingMessages(
            realm = realm,
            chatId = chatId,
            status = status
        )
    }
}

/*
 * Wraps the lookup of one chat's outgoing messages that have a given OutgoingChatMessageStatus as
 * a function that builds a Realm query when given a Realm.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.Realm
import io.realm.RealmQuery

internal class GetOutgoingMessagesQuery(
    private val chatId: ChatId,
    private val status: OutgoingChatMessageStatus
) : (Realm) -> RealmQuery<OutgoingChatMessageRealmModel> {
    override fun invoke(realm: Realm): RealmQuery<OutgoingChatMessageRealmModel> =
        ChatQueries.getOutgoingMessages(realm, chatId, status)
}

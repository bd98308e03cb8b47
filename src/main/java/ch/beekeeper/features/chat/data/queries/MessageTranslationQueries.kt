/*
 * Builds the unexecuted Realm query for stored message translations, matched by the chat's string
 * id and optionally one message's stanza id, with no sort or limit.
 */
package ch.beekeeper.features.chat.data.queries

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.ChatMessageTranslationRealmModel
import io.realm.Realm
import io.realm.RealmQuery

/**
 * The field names are literal strings here and must match the properties of
 * ChatMessageTranslationRealmModel.
 */
internal object MessageTranslationQueries {

    /**
     * The translations of the chat; with [messageStanzaId], only that message's.
     */
    fun getMessageTranslations(
        realm: Realm,
        chatId: ChatId,
        messageStanzaId: String? = null,
    ): RealmQuery<ChatMessageTranslationRealmModel> =
        realm.where(ChatMessageTranslationRealmModel::class.java)
            .equalTo("serializedChatId", chatId.toString())
            .apply { if (messageStanzaId != null) equalTo("messageStanzaId", messageStanzaId) }
}

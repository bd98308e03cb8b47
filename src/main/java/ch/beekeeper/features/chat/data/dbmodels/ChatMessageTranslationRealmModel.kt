package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The translated body of a chat message. An empty body stands for a translation being fetched.
 */
open class ChatMessageTranslationRealmModel(
    @PrimaryKey
    var id: String = "",
    var messageStanzaId: String = "",
    var serializedChatId: String = "",
    var translatedBody: String = "",
) : RealmObject() {

    constructor(messageStanzaId: String, chatId: ChatId, translatedBody: String) : this(
        id = "$chatId|$messageStanzaId",
        messageStanzaId = messageStanzaId,
        serializedChatId = chatId.toString(),
        translatedBody = translatedBody,
    )

    val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)

    val isInProgress: Boolean
        get() = translatedBody.isEmpty()
}

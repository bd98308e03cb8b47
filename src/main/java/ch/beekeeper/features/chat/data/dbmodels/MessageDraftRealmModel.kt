package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.Reply
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The unsent text (and the message it replies to) left in a chat's message bar.
 */
open class MessageDraftRealmModel(
    @PrimaryKey
    var serializedChatId: String = "",
    var messageBody: String = "",
    var serializedReply: String? = null,
) : RealmObject() {

    constructor(chatId: ChatId, messageBody: String, reply: Reply? = null) :
        this(chatId.toString(), messageBody, RealmJson.toJson(reply))

    val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)

    val reply: Reply?
        get() = RealmJson.reply(serializedReply)
}

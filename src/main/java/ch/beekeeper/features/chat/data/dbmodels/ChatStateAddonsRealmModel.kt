package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The current chat state addons of one chat.
 */
open class ChatStateAddonsRealmModel(
    @PrimaryKey
    var serializedChatId: String = "",
    var serializedAddons: String? = null,
) : RealmObject() {

    constructor(chatId: ChatId, addons: List<ChatStateAddon>) : this(chatId.toString(), RealmJson.toJson(addons))

    val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)

    val addons: List<ChatStateAddon>
        get() = RealmJson.chatStateAddons(serializedAddons).orEmpty()
}

package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The last message of a chat that the current user has read; the messages after it are shown
 * below an "unread" marker.
 */
open class UnreadMarkerRealmModel(
    @PrimaryKey
    var serializedChatId: String = "",
    var lastReadMessageStanzaId: String? = null,
    var lastReadMessageTimestamp: Date? = null,
) : RealmObject() {

    val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)
}

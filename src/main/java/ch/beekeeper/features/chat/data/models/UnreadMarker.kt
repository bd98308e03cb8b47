package ch.beekeeper.features.chat.data.models

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import java.util.Date

/**
 * The last message of [chatId] that the current user has read; null ids when nothing was read.
 */
data class UnreadMarker(
    val chatId: ChatId,
    val lastReadMessageStanzaId: String?,
    val lastReadMessageTimestamp: Date?,
)

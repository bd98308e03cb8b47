package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

/**
 * The server-side inbox state of one conversation.
 */
data class ConversationState(
    val archived: Boolean,
    val mutedUntil: Date?,
    val read: Boolean,
)

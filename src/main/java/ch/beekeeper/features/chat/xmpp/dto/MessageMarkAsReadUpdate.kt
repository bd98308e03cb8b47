package ch.beekeeper.features.chat.xmpp.dto

/**
 * The current user read the message with [stanzaId] (possibly on another device).
 */
data class MessageMarkAsReadUpdate(
    val stanzaId: String,
    val isMarkedAsRead: Boolean,
)

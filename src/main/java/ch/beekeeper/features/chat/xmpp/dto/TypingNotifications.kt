package ch.beekeeper.features.chat.xmpp.dto

/**
 * Everyone who is typing right now, at most one entry per user and chat.
 */
data class TypingNotifications(val list: List<TypingNotification> = emptyList())

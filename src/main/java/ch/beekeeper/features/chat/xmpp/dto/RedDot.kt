package ch.beekeeper.features.chat.xmpp.dto

/**
 * The number of unread chats of the current user, shown as the dot on the chats tab.
 */
data class RedDot(val unreadCount: Long) {
    val isVisible: Boolean
        get() = unreadCount > 0
}

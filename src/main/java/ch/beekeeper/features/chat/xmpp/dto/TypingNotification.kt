package ch.beekeeper.features.chat.xmpp.dto

import org.jivesoftware.smackx.chatstates.ChatState

/**
 * A chat state (composing, paused, ...) of [user] in a one-to-one chat or in a group chat.
 */
sealed class TypingNotification {
    abstract val chatState: ChatState
    abstract val user: JID

    data class UserChatTypingNotification(
        override val chatState: ChatState,
        override val user: JID,
    ) : TypingNotification()

    data class GroupChatTypingNotification(
        override val chatState: ChatState,
        override val user: JID,
        val groupChat: JID,
    ) : TypingNotification()

    /**
     * Which chat the notification belongs to: the group chat, or the user's one-to-one chat.
     */
    val chat: JID
        get() = when (this) {
            is GroupChatTypingNotification -> groupChat
            is UserChatTypingNotification -> user
        }

    companion object {
        /**
         * A notification with a group chat JID other than the user's own belongs to that group
         * chat; without one (or with the user's own JID, as for one-to-one stanzas) it belongs to
         * the one-to-one chat with [user].
         */
        fun create(chatState: ChatState, user: JID, groupChat: JID?): TypingNotification =
            if (groupChat != null && groupChat != user) {
                GroupChatTypingNotification(chatState, user, groupChat)
            } else {
                UserChatTypingNotification(chatState, user)
            }
    }
}

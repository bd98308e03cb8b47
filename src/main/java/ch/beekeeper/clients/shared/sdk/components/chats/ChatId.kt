/*
 * Identifies a chat as either a group chat or a chat with a single user, written as "group/<id>"
 * or "user/<id>". The create overloads build an ID from raw parts, and fromString parses the
 * prefixed form back, so toString and fromString round-trip. Equality and hashing use only the
 * inner ID and the kind, so a group chat and a user chat with the same raw ID are never equal.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

sealed interface ChatId {

    class GroupChatId(val groupChatId: String) : ChatId {
        override fun toString() = "$GROUP_PREFIX$groupChatId"

        override fun equals(other: Any?) = (other as? GroupChatId)?.groupChatId == groupChatId

        override fun hashCode() = groupChatId.hashCode()
    }

    class UserChatId(val userId: String) : ChatId {
        override fun toString() = "$USER_PREFIX$userId"

        override fun equals(other: Any?) = (other as? UserChatId)?.userId == userId

        override fun hashCode() = userId.hashCode()
    }

    companion object {

        const val GROUP_PREFIX = "group/"
        const val USER_PREFIX = "user/"

        val EMPTY = UserChatId("-")

        fun create(
            chatId: String,
            isGroupChat: Boolean,
        ): ChatId = if (isGroupChat) {
            create(groupChatId = chatId)
        } else {
            create(userId = chatId)
        }

        // Exactly one of the two ids must be given
        fun create(
            userId: String? = null,
            groupChatId: String? = null,
        ): ChatId = when {
            userId != null && groupChatId == null -> UserChatId(userId)
            userId == null && groupChatId != null -> GroupChatId(groupChatId)
            else -> throw IllegalArgumentException("Must provide either userId or groupChatId")
        }

        fun fromString(chatId: String): ChatId = when {
            // The user prefix is checked first, and only one prefix is removed. For example,
            // "user/42" yields UserChatId("42"), while a string with neither prefix throws.
            chatId.startsWith(USER_PREFIX) -> UserChatId(chatId.removePrefix(prefix = USER_PREFIX))
            chatId.startsWith(GROUP_PREFIX) -> GroupChatId(chatId.removePrefix(prefix = GROUP_PREFIX))
            else -> throw IllegalArgumentException("Not a valid chat ID")
        }

    }
}

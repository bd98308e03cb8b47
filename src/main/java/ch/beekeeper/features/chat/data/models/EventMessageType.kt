/*
 * Maps event message type strings to enum constants by exact, case-sensitive match.
 */
package ch.beekeeper.features.chat.data.models

enum class EventMessageType(val type: String) {
    CHAT_CREATED("chat-created"),
    CHAT_DELETED("chat-deleted"),
    MEMBERS_ADDED("members-added"),
    MEMBER_REMOVED("member-removed"),
    MEMBERS_REMOVED("members-removed"),
    CHAT_TITLE_CHANGED("chat-title-changed"),
    CHAT_DESCRIPTION_CHANGED("chat-description-changed"),
    CHAT_AVATAR_CHANGED("chat-avatar-changed"),
    GENERIC("generic"),
    UNSUPPORTED("unsupported");

    companion object {
        /**
         * Unknown strings fall back to UNSUPPORTED rather than null, so the result is never null;
         * for example "chat-renamed" gives UNSUPPORTED.
         */
        fun parse(type: String): EventMessageType {
            return entries.find { it.type == type } ?: UNSUPPORTED
        }
    }
}

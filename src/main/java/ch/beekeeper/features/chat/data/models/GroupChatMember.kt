package ch.beekeeper.features.chat.data.models

/**
 * A member of a group chat and what the current user may do with them.
 */
data class GroupChatMember(
    val userId: String,
    val role: Role,
    val canBeRemoved: Boolean = false,
    val canBeGrantedAdmin: Boolean = false,
    val canBeRevokedAdmin: Boolean = false,
) {
    enum class Role(val value: String) {
        MEMBER("MEMBER"),
        ADMIN("ADMIN");

        companion object {
            fun parse(value: String?): Role = entries.find { it.value.equals(value, ignoreCase = true) } ?: MEMBER
        }
    }

    val isAdmin: Boolean
        get() = role == Role.ADMIN
}

/*
 * Holds a user's profile and role data, with a default for every field, and derives admin and
 * group-management permissions from both the deprecated single role string and the roles list,
 * mapping names through the nested Role enum.
 */
package ch.beekeeper.sdk.core.domains.config.models

import ch.beekeeper.sdk.core.domains.profiles.models.ProfileField
import java.util.Date

data class User(
    val id: String = "",
    val email: String? = null,
    val mobile: String? = null,
    val displayName: String = "",
    val displayNameExtension: String? = null,
    @Deprecated("Use 'roles' instead", ReplaceWith("roles"))
    val role: String = "",
    val roles: List<String> = emptyList(),
    val avatar: String? = null,
    val customFields: List<ProfileField> = emptyList(),
    val firstLogin: Date? = null,
    val lastLogin: Date? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    @Deprecated("Use id instead whenever possible")
    val username: String = ""
) {
    /**
     * True when the deprecated role equals "admin" or roles contains "global_admin", so an account
     * that sets only one of the two still counts.
     */
    val isGlobalAdmin: Boolean
        get() = role == ROLE_ADMIN || roles.contains(Role.GLOBAL_ADMIN.roleName)

    val displayNameShort: String
        get() = firstname ?: displayName

    /**
     * Example: ["org_unit_admin"] maps to ORG_UNIT_ADMIN and gives true, while ["stream_admin"]
     * gives false; unknown names become MEMBER and never grant this.
     */
    val canManageGroups: Boolean
        get() = when {
            isGlobalAdmin -> true
            else -> roles
                .map { Role.fromString(it) }
                .any { it in setOf(Role.GROUP_ADMIN, Role.ORG_UNIT_ADMIN, Role.GLOBAL_ADMIN) }
        }

    enum class Role(
        val roleName: String,
    ) {
        STREAM_ADMIN("stream_admin"),
        GLOBAL_ADMIN("global_admin"),
        GROUP_ADMIN("group_admin"),
        STREAM_MODERATOR("stream_moderator"),
        ORG_UNIT_ADMIN("org_unit_admin"),
        MEMBER("member");

        companion object {
            // Unknown role names fall back to MEMBER.
            fun fromString(roleName: String): Role =
                entries.find { it.roleName == roleName } ?: MEMBER
        }
    }

    companion object {
        // Value of the deprecated [role] field that marks a global admin.
        private const val ROLE_ADMIN = "admin"
    }
}

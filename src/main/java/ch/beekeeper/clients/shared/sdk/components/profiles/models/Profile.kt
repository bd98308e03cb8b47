package ch.beekeeper.clients.shared.sdk.components.profiles.models

/**
 * A user as the shared screens show them. [displayNameFull] is the name with its extension, as
 * shown where there is room for it.
 */
data class Profile(
    val id: String,
    val avatarUrl: String? = null,
    val displayName: String = "",
    val displayNameFull: String = displayName,
    val displayNameExtension: String? = null,
    val jobTitle: String? = null,
    val isSuspended: Boolean = false,
    val isDeleted: Boolean = false,
)

package ch.beekeeper.clients.shared.sdk.components.profiles.models

/**
 * What a profile row shows of a [Profile]: the line under the name is the display name extension,
 * or the job title when there is no extension.
 */
data class ProfileUIModel(private val profile: Profile) {
    val id: String
        get() = profile.id

    val avatarUrl: String?
        get() = profile.avatarUrl

    val displayName: String
        get() = profile.displayName

    val displayNameExtension: String?
        get() = profile.displayNameExtension ?: profile.jobTitle

    val isSuspended: Boolean
        get() = profile.isSuspended

    val isDeleted: Boolean
        get() = profile.isDeleted
}

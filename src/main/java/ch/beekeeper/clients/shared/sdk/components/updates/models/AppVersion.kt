package ch.beekeeper.clients.shared.sdk.components.updates.models

/**
 * Represents the version of the app in the following format: major.minor.patch.
 * Used for identifying version-specific update actions.
 */
public data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
) : Comparable<AppVersion> {

    public fun versionString(): String = "$major.$minor.$patch"

    /**
     * Compares field by field, so 1.10.0 sorts after 1.9.5; callers use only the sign.
     */
    override fun compareTo(other: AppVersion): Int = when {
        major != other.major -> major - other.major
        minor != other.minor -> minor - other.minor
        else -> patch - other.patch
    }
}

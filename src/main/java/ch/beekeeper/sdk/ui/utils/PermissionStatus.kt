package ch.beekeeper.sdk.ui.utils

/**
 * The result of checking or requesting a runtime permission.
 */
sealed class PermissionStatus {

    data class Granted(val permission: String) : PermissionStatus()

    /**
     * Not granted yet and not asked before: the app may ask for it.
     */
    data class Pending(val permission: String) : PermissionStatus()

    /**
     * Refused this time; asking again is possible.
     */
    object Denied : PermissionStatus() {
        override fun toString(): String = "Denied"
    }

    /**
     * Refused for good: only the app settings can grant it now.
     */
    data class PermanentlyDenied(val permission: String) : PermissionStatus()
}

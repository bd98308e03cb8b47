package ch.beekeeper.sdk.core.preferences

import android.content.Context
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.UUIDUtils
import javax.inject.Inject

/**
 * App Preferences, these preferences are user independent and not shared.
 */
@CoreScope
class AppPreferences @Inject constructor(
    context: Context,
    private val userPreferences: UserPreferences
) : PreferenceEditor(context) {

    override val settingsName = PREF_NAME

    /**
     * Every device has a unique installation id.
     */
    val installationId: String
        get() = synchronized(MONITOR) {
            // Lookup order is stored id, then the migrated uniqueDeviceId, then a new UUID. A
            // 36-character UUID with its dashes removed gives 32 characters. Holding the lock
            // across the whole lookup and write means two concurrent first reads cannot store
            // different ids.
            getString(PREF_KEY_INSTALLATION_ID, null)
                ?: migrateInstallationIdIfNeeded()
                ?: UUIDUtils.createUUID().replace("-", "").also {
                    setString(PREF_KEY_INSTALLATION_ID, it)
                }
        }

    private fun migrateInstallationIdIfNeeded(): String? {
        // With no legacy id this returns null, and the caller goes on to generate a new one.
        val uniqueDeviceId = userPreferences.uniqueDeviceId ?: return null
        // The legacy id is copied here so later reads no longer depend on userPreferences.
        setString(PREF_KEY_INSTALLATION_ID, uniqueDeviceId)
        return uniqueDeviceId
    }

    /**
     * Flag indicating that the user has logged out another time.
     */
    var loggedOutBefore: Boolean
        get() = getBoolean(PREF_KEY_LOGGED_OUT_BEFORE, false)
        set(loggedOutBefore) {
            setBoolean(PREF_KEY_LOGGED_OUT_BEFORE, loggedOutBefore)
        }

    /**
     * Flag indicating if the onboarding tour was shown.
     */
    var onboardingTourShown: Boolean
        get() = getBoolean(PREF_ONBOARDING_TOUR_SHOWN, false)
        set(onboardingTourShown) {
            setBoolean(PREF_ONBOARDING_TOUR_SHOWN, onboardingTourShown)
        }

    /**
     * Flag indicating if onboarding video was shown
     */
    var onboardingVideoShown: Boolean
        get() = getBoolean(PREF_ONBOARDING_VIDEO_SHOWN, false)
        set(value) = setBoolean(PREF_ONBOARDING_VIDEO_SHOWN, value)

    /**
     * Flag indicating, whether biometric authentication for PIN-code is enabled.
     */
    @Deprecated("This was moved to [PinCodeProperties] in [UserCredentials]. [MigrateLegacyLoggedInAccountsUseCase] still uses this to migrate old accounts. ")
    var pinCodeBiometricAuthEnabled: Boolean
        get() = getBoolean(PREF_PIN_CODE_BIOMETRIC_AUTH_ENABLED, false)
        set(enabled) = setBoolean(PREF_PIN_CODE_BIOMETRIC_AUTH_ENABLED, enabled)

    /**
     * Number of recent crashes.
     */
    var numberOfRecentCrashes: Int
        get() = getInt(PREF_KEY_NUMBER_OF_RECENT_CRASHES, 0)
        set(numberOfRecentCrashes) {
            setInt(PREF_KEY_NUMBER_OF_RECENT_CRASHES, numberOfRecentCrashes)
        }

    /**
     * Experimental flag to enable users to block other users.
     * Set of blocked user ids.
     */
    @Deprecated("Experimental feature, use with care.")
    var blockedUsers: Set<String>
        get() = getStringSet(PREF_KEY_BLOCKED_USERS, setOf()).orEmpty()
        set(blockedUsers) {
            setStringSet(PREF_KEY_BLOCKED_USERS, blockedUsers, true)
        }

    /**
     * Experimental flag to enable users to block posts.
     * Set of blocked post ids.
     */
    @Deprecated("Experimental feature, use with care.")
    var blockedPosts: Set<Int>
        get() = getStringSet(PREF_KEY_BLOCKED_POSTS, setOf())
            .orEmpty()
            .mapNotNull { it.toIntOrNull() }
            .toSet()
        set(blockedUsers) {
            // Post ids are stored as decimal strings and parsed back by the getter.
            setStringSet(PREF_KEY_BLOCKED_POSTS, blockedUsers.map { it.toString() }.toSet(), true)
        }

    /**
     * Holds the Id of a draft [ch.beekeeper.sdk.download.models.LocalFile], uploaded from a
     * [ch.beekeeper.clients.shared.sdk.models.Comment] image that has not been sent yet.
     */
    var draftCommentImageFileId: String?
        get() = getString(PREF_KEY_DRAFT_COMMENT_IMAGE_FILE_ID, null)
        set(value) {
            setString(PREF_KEY_DRAFT_COMMENT_IMAGE_FILE_ID, value)
        }

    companion object {
        /**
         * Preferences name
         */
        private const val PREF_NAME = "app_preferences"

        private const val PREF_KEY_INSTALLATION_ID = "installation_id"
        private const val PREF_KEY_LOGGED_OUT_BEFORE = "logged_out_before"
        private const val PREF_ONBOARDING_TOUR_SHOWN = "onboarding_tour_shown"
        private const val PREF_ONBOARDING_VIDEO_SHOWN = "onboarding_video_shown"
        private const val PREF_PIN_CODE_BIOMETRIC_AUTH_ENABLED = "pin_code_biometric_auth_enabled"
        private const val PREF_KEY_NUMBER_OF_RECENT_CRASHES = "number_of_recent_crashes"

        const val PREF_KEY_BLOCKED_USERS = "blocked_users"
        const val PREF_KEY_BLOCKED_POSTS = "blocked_posts"

        const val PREF_KEY_DRAFT_COMMENT_IMAGE_FILE_ID = "draft_comment_image_file_id"

        /**
         * This lock lives in the companion object, so all instances share it and installationId is
         * created once per process.
         */
        private val MONITOR = Any()
    }
}

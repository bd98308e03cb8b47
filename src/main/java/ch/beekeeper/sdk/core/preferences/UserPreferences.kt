/*
 * Keeps per-user settings in the "beekeeper_preferences" file: tenant config JSON, user id, seen
 * announcement ids, a popup timestamp and several flags. tenantConfig parses the stored JSON with
 * Gson once and keeps it in cachedConfig. The tenantConfigJson setter refreshes that cache before
 * writing, and clearData drops it along with every key, so cache and store stay in step. Seen
 * announcements live as one JSON array string that is rewritten whole on each addition.
 */
package ch.beekeeper.sdk.core.preferences

import android.content.Context

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.config.models.TenantConfig
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

@CoreScope
class UserPreferences @Inject constructor(context: Context) : PreferenceEditor(context) {

    override val settingsName: String = PREF_NAME

    /**
     * Holds the last parsed config; null means the next tenantConfig read goes back to storage.
     */
    private var cachedConfig: TenantConfig? = null

    /**
     * Order is cache, then parsed stored JSON (cached), then a fresh TenantConfig(context) that is
     * not cached, so it is rebuilt on every read while nothing is stored.
     */
    val tenantConfig: TenantConfig
        get() = cachedConfig
            ?: tenantConfigJson?.let { json ->
                GsonUtil.gson.fromJson<TenantConfig>(json, object : TypeToken<TenantConfig>() {}.type)
                    .also { cachedConfig = it }
            }
            ?: TenantConfig(context)

    /**
     * Null is stored as an empty string, and takeUnlessEmpty maps it back to null on read.
     */
    var tenantConfigJson: String?
        get() = getString(PREF_KEY_TENANT_CONFIG, "")?.takeUnlessEmpty()
        set(value) {
            // Parsing comes before the write, so JSON Gson rejects throws here and nothing is
            // persisted.
            cachedConfig = if (value != null) {
                GsonUtil.gson.fromJson<TenantConfig>(value, object : TypeToken<TenantConfig>() {}.type)
            } else {
                null
            }
            setString(PREF_KEY_TENANT_CONFIG, value ?: "")
        }

    val lastUpdatePopupTime: Long
        get() = getLong(PREF_KEY_LAST_UPDATE_POPUP, 0)

    fun setLastUpdatePopupTime(time: Long) {
        setLong(PREF_KEY_LAST_UPDATE_POPUP, time)
    }

    @Deprecated("Use [AppPreferences.installationId] instead")
    internal val uniqueDeviceId: String?
        get() = synchronized(MONITOR) {
            getString(PREF_KEY_UNIQUE_ID, null)
        }

    /**
     * An unset id reads as the empty string.
     */
    var userId: String
        get() = getString(PREF_KEY_USER_ID, "")!!
        set(id) {
            setString(PREF_KEY_USER_ID, id)
        }

    fun clearData() {
        // Reset before clear so the next tenantConfig read cannot return the old config; clear
        // itself applies asynchronously.
        cachedConfig = null
        clear()
    }

    var acceptedPlayServicesError: Boolean
        get() = getBoolean(PREF_KEY_ACCEPTED_GOOGLE_PLAY_SERVICES_ERROR, false)
        set(accepted) {
            setBoolean(PREF_KEY_ACCEPTED_GOOGLE_PLAY_SERVICES_ERROR, accepted)
        }

    fun addAnnouncementSeen(id: String) {
        // Copies, appends and writes the whole list back, without a duplicate check: ["a"] plus
        // "a" becomes ["a","a"].
        announcementsSeen = ArrayList(announcementsSeen).apply { add(id) }
    }

    fun wasAnnouncementSeen(key: String): Boolean {
        return key in announcementsSeen
    }

    private var announcementsSeen: List<String>
        get() {
            // The "[]" default parses to an empty list when nothing was stored.
            val set: String = getString(PREF_KEY_ANNOUNCEMENTS_SEEN, "[]")!!
            return GsonUtil.gson.fromJson(set, object : TypeToken<List<String>>() {}.type)
        }
        set(value) {
            setString(PREF_KEY_ANNOUNCEMENTS_SEEN, value.toJson())
        }

    var isRtfComposerVisible: Boolean
        get() = getBoolean(PREF_KEY_IS_RTF_COMPOSER_VISIBLE, false)
        set(shown) {
            setBoolean(PREF_KEY_IS_RTF_COMPOSER_VISIBLE, shown)
        }

    /**
     * Whether the first login with multi-login has been attempted (tracked at most once).
     */
    fun isOnMultiLoginAlreadyTried(): Boolean = getBoolean(PREF_KEY_ON_MULTI_LOGIN_ALREADY_TRIED, false)

    /**
     * Only ever sets true; clearData is what resets it.
     */
    fun setOnMultiLoginAlreadyTried() {
        setBoolean(PREF_KEY_ON_MULTI_LOGIN_ALREADY_TRIED, true)
    }

    companion object {
        /**
         * Renaming this would leave existing stored data in the old file.
         */
        private const val PREF_NAME = "beekeeper_preferences"

        private const val PREF_KEY_LAST_UPDATE_POPUP = "last_update"
        private const val PREF_KEY_UNIQUE_ID = "PREF_UNIQUE_ID"
        private const val PREF_KEY_TENANT_CONFIG = "config"
        private const val PREF_KEY_USER_ID = "user"
        private const val PREF_KEY_ACCEPTED_GOOGLE_PLAY_SERVICES_ERROR = "google_play_services_error"
        private const val PREF_KEY_ANNOUNCEMENTS_SEEN = "announcements_seen"
        private const val PREF_KEY_IS_RTF_COMPOSER_VISIBLE = "is_rtf_composer_visible"
        private const val PREF_KEY_ON_MULTI_LOGIN_ALREADY_TRIED = "on_multi_login_already_tried"

        private val MONITOR = Any()
    }
}

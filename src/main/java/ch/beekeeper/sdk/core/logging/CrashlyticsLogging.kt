/*
 * Mirrors app state into Firebase Crashlytics custom keys and the user ID, records exceptions and
 * writes breadcrumb log lines. init must run first: until it assigns the crashlytics instance,
 * every setter only stores its value and every log or exception call does nothing. In debug builds
 * the instance stays null for good. Setters send a null value as an empty string.
 */
package ch.beekeeper.sdk.core.logging

import android.content.Context
import android.util.Log
import ch.beekeeper.sdk.core.utils.AppUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLogging {

    private const val APP_ID = "App ID"
    private const val SHORT_APP_VERSION = "Short App Version"
    private const val TENANT_DOMAIN = "Tenant Domain"
    private const val ACTIVE_ACTIVITY = "Active activity"
    private const val ACTIVITY_RECREATED = "Activity recreated"
    private const val APP_LANGUAGE = "App Language"
    private const val INSTALLED_FROM_STORE = "Installed from Store"

    private var crashlytics: FirebaseCrashlytics? = null

    var tenantDomain: String? = null
        set(value) {
            // A value set before init is only stored; init does not send the stored values to
            // Crashlytics afterwards.
            crashlytics?.setCustomKey(TENANT_DOMAIN, value ?: "")
            field = value
        }

    var activeActivityName: String? = null
        set(value) {
            crashlytics?.setCustomKey(ACTIVE_ACTIVITY, value ?: "")
            field = value
        }

    var isActivityRecreated: Boolean = false
        set(value) {
            crashlytics?.setCustomKey(ACTIVITY_RECREATED, value)
            field = value
        }

    var userId: String? = null
        set(value) {
            crashlytics?.setUserId(value ?: "")
            field = value
        }

    var appLanguage: String? = null
        set(value) {
            crashlytics?.setCustomKey(APP_LANGUAGE, value ?: "")
            field = value
        }

    var installedFromStore: Boolean = false
        set(value) {
            crashlytics?.setCustomKey(INSTALLED_FROM_STORE, value)
            field = value
        }

    fun init(context: Context) {
        val isDebug = AppUtil.isDebugApp(context)
        val isCollectionEnabled = !isDebug
        // Debug builds turn collection off on the shared instance and return before crashlytics is
        // assigned, which leaves every later call here without effect.
        if (isDebug) {
            //Disable crashlytics in DEBUG mode
            FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = false
            return
        }

        crashlytics = FirebaseCrashlytics.getInstance()?.apply {
            isCrashlyticsCollectionEnabled = isCollectionEnabled
            setCustomKey(APP_ID, context.packageName)
            setCustomKey(SHORT_APP_VERSION, "11.4.0")
        }
    }

    /**
     * Records only the errors that Logging.shouldLogError keeps, unless forceReporting bypasses
     * that filter.
     */
    fun exception(e: Throwable, forceReporting: Boolean) {
        if (Logging.shouldLogError(e) || forceReporting) {
            crashlytics?.recordException(e)
        }
    }

    fun error(tag: String, message: String) {
        log(Log.ERROR, tag, message)
    }

    fun warn(tag: String, message: String) {
        log(Log.WARN, tag, message)
    }

    fun info(tag: String, message: String) {
        log(Log.INFO, tag, message)
    }

    fun debug(tag: String, message: String) {
        log(Log.DEBUG, tag, message)
    }

    /**
     * Each line starts with the numeric Android priority; for example, an error with tag "Sync"
     * becomes "6/Sync: failed", because Log.ERROR is 6.
     */
    private fun log(logLevel: Int, tag: String, message: String) {
        crashlytics?.log("$logLevel/$tag: $message")
    }
}

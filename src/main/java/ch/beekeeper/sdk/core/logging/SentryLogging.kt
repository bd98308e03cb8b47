package ch.beekeeper.sdk.core.logging

import android.content.Context
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.FeatureFlags
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

/**
 * Sends errors and a trail of log entries (as breadcrumbs) to Sentry, with the same context as
 * [CrashlyticsLogging]. Nothing is sent before [init] or in debug builds; without a DSN for the
 * project Sentry stays disabled altogether.
 */
object SentryLogging {

    /**
     * The project's DSN; empty in this build, which keeps Sentry off.
     */
    private const val DSN = ""
    private const val TENANT_DOMAIN = "tenant_domain"
    private const val ACTIVE_ACTIVITY = "active_activity"
    private const val ACTIVITY_RECREATED = "activity_recreated"
    private const val APP_LANGUAGE = "app_language"
    private const val INSTALLED_FROM_STORE = "installed_from_store"
    private const val TRACES_SAMPLE_RATE = 0.1

    private var isEnabled = false

    /**
     * Whether performance tracing was switched on for the current config.
     */
    private var isTracingEnabled: Boolean? = null

    fun init(context: Context, featureFlags: FeatureFlags) {
        if (AppUtil.isDebugApp(context)) return
        isEnabled = true
        start(context, featureFlags.isPerformanceTrackingEnabled)
    }

    /**
     * Restarts Sentry when a new tenant config turned performance tracing on or off.
     */
    fun updateConfigIfNeeded(context: Context, featureFlags: FeatureFlags) {
        if (!isEnabled) return
        val tracing = featureFlags.isPerformanceTrackingEnabled
        if (tracing != isTracingEnabled) start(context, tracing)
    }

    private fun start(context: Context, tracing: Boolean) {
        isTracingEnabled = tracing
        SentryAndroid.init(context) { options ->
            options.dsn = DSN
            options.release = "${context.packageName}@11.4.0"
            options.tracesSampleRate = if (tracing) TRACES_SAMPLE_RATE else null
        }
    }

    fun setTenantDomain(value: String?) = setTag(TENANT_DOMAIN, value)

    fun setAppLanguage(value: String?) = setTag(APP_LANGUAGE, value)

    fun setInstalledFromStore(value: Boolean) = setTag(INSTALLED_FROM_STORE, value.toString())

    fun setUserId(value: String?) {
        if (!isEnabled) return
        Sentry.setUser(value?.let { User().apply { id = it } })
    }

    fun setActivityState(activityName: String, isRecreated: Boolean) {
        setTag(ACTIVE_ACTIVITY, activityName)
        setTag(ACTIVITY_RECREATED, isRecreated.toString())
    }

    /**
     * [forceReporting] sends also the network and HTTP failures that are normally left out.
     */
    fun exception(e: Throwable, forceReporting: Boolean) {
        if (!isEnabled) return
        if (Logging.shouldLogError(e) || forceReporting) Sentry.captureException(e)
    }

    fun exception(tag: String, e: Throwable, forceReporting: Boolean) {
        if (!isEnabled) return
        addBreadcrumb(SentryLevel.ERROR, tag, e.toString())
        exception(e, forceReporting)
    }

    fun error(tag: String, message: String) = addBreadcrumb(SentryLevel.ERROR, tag, message)

    fun warn(tag: String, message: String) = addBreadcrumb(SentryLevel.WARNING, tag, message)

    fun info(tag: String, message: String) = addBreadcrumb(SentryLevel.INFO, tag, message)

    fun debug(tag: String, message: String) = addBreadcrumb(SentryLevel.DEBUG, tag, message)

    private fun setTag(key: String, value: String?) {
        if (!isEnabled) return
        if (value == null) Sentry.removeTag(key) else Sentry.setTag(key, value)
    }

    private fun addBreadcrumb(level: SentryLevel, tag: String, message: String) {
        if (!isEnabled) return
        Sentry.addBreadcrumb(
            Breadcrumb().apply {
                this.level = level
                category = tag
                this.message = message
            }
        )
    }
}

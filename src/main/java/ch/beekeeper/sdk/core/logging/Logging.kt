/*
 * Central logging facade that sends every call to Crashlytics and Sentry, and also to the Android
 * console in debug builds. Its properties store a value and pass it on to both reporters, so
 * context set here tags later reports. Before init runs, isDebugApp stays false and nothing is
 * written to the console. shouldLogError is the shared filter that keeps network and HTTP failures
 * out of reporting.
 */
package ch.beekeeper.sdk.core.logging

import android.app.Application
import android.util.Log
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.DebugUtils
import ch.beekeeper.sdk.core.utils.FeatureFlags
import com.bumptech.glide.load.engine.GlideException
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.util.concurrent.ExecutionException

object Logging {

    private const val TAG = "Logging"

    private var isDebugApp: Boolean = false

    var tenantDomain: String? = null
        set(value) {
            field = value
            CrashlyticsLogging.tenantDomain = value
            SentryLogging.setTenantDomain(value)
        }

    var userId: String? = null
        set(value) {
            field = value
            CrashlyticsLogging.userId = value
            SentryLogging.setUserId(value)
        }

    var appLanguage: String? = null
        set(value) {
            field = value
            CrashlyticsLogging.appLanguage = value
            SentryLogging.setAppLanguage(value)
        }

    var installedFromStore: Boolean = false
        set(value) {
            field = value
            CrashlyticsLogging.installedFromStore = value
            SentryLogging.setInstalledFromStore(value)
        }

    fun init(application: Application, featureFlags: FeatureFlags) {
        isDebugApp = AppUtil.isDebugApp(application)

        CrashlyticsLogging.init(application)
        SentryLogging.init(application, featureFlags)
    }

    fun setActivityState(activityName: String, isRecreated: Boolean) {
        CrashlyticsLogging.apply {
            activeActivityName = activityName
            isActivityRecreated = isRecreated
        }

        SentryLogging.setActivityState(activityName, isRecreated)
    }

    /**
     * Without a tag, console output for the exception uses the "Logging" tag.
     */
    fun exception(e: Throwable, forceReporting: Boolean = false) {
        CrashlyticsLogging.exception(e, forceReporting)
        SentryLogging.exception(e, forceReporting)
        logExceptionToConsoleIfNeeded(TAG, e, forceReporting)
    }

    fun exception(tag: String, e: Throwable, forceReporting: Boolean = false) {
        CrashlyticsLogging.exception(e, forceReporting)
        SentryLogging.exception(tag, e, forceReporting)
        logExceptionToConsoleIfNeeded(tag, e, forceReporting)
    }

    fun error(tag: String, message: String) {
        CrashlyticsLogging.error(tag, message)
        SentryLogging.error(tag, message)
        logToConsoleIfNeeded(Log.ERROR, tag, message)
    }

    fun warn(tag: String, message: String) {
        CrashlyticsLogging.warn(tag, message)
        SentryLogging.warn(tag, message)
        logToConsoleIfNeeded(Log.WARN, tag, message)
    }

    fun info(tag: String, message: String) {
        CrashlyticsLogging.info(tag, message)
        SentryLogging.info(tag, message)
        logToConsoleIfNeeded(Log.INFO, tag, message)
    }

    fun debug(tag: String, message: String) {
        CrashlyticsLogging.debug(tag, message)
        SentryLogging.debug(tag, message)
        logToConsoleIfNeeded(Log.DEBUG, tag, message)
    }

    private fun logToConsoleIfNeeded(logLevel: Int, tag: String, message: String) {
        if (!isDebugApp) return
        DebugUtils.log(logLevel, tag, message)
    }

    /**
     * In debug builds every exception goes to logcat, but the on-screen error from DebugUtils
     * appears only when shouldLogError keeps it or reporting is forced.
     */
    private fun logExceptionToConsoleIfNeeded(tag: String, e: Throwable, forceReporting: Boolean) {
        if (!isDebugApp) return

        if (shouldLogError(e) || forceReporting) {
            DebugUtils.showErrorMessage(e)
        }

        val stacktraceMessage = Log.getStackTraceString(e)
        // Log.getStackTraceString can return an empty string, for instance when the cause chain
        // contains an UnknownHostException. In that case the trace is built with
        // stackTraceToString and placed in the message.
        if (stacktraceMessage.isBlank()) {
            Log.e(tag, "An error has occurred: ${e.stackTraceToString()}")
        } else {
            Log.e(tag, "An error has occurred", e)
        }
    }

    /**
     * Unwraps one level of UndeliverableException or ExecutionException. It then rejects I/O
     * errors, Glide failures, and BeekeeperServiceException instances that are HTTP errors or are
     * caused by an IOException. An UndeliverableException that wraps a SocketTimeoutException
     * returns false, while a bare IllegalStateException returns true.
     */
    fun shouldLogError(e: Throwable): Boolean {
        val exception = if (e is UndeliverableException || e is ExecutionException) {
            e.cause
        } else {
            e
        }

        return when (exception) {
            is BeekeeperServiceException -> {
                if (exception.isHttpError) false
                else if (exception.cause is IOException) false else true
            }

            is IOException, is GlideException -> false
            else -> {
                when {
                    // This checks the cause of the original throwable. For a RuntimeException
                    // whose cause is an IOException it returns false, and for an
                    // ExecutionException wrapping an IllegalStateException it returns true.
                    e.cause is IOException || e.cause is BeekeeperServiceException -> false
                    else -> true
                }
            }
        }
    }
}

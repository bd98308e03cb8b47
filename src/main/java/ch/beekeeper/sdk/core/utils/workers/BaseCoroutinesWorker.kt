package ch.beekeeper.sdk.core.utils.workers

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.waitUntil
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * A worker class that should be extended for coroutines support.
 *
 * A [ForegroundInfo] should be provided through the [foregroundNotification] &
 * [foregroundNotificationId] properties.
 *
 * To support foreground execution, create a manifest entry for the **SystemForegroundService**
 * with foregroundServiceType **dataSync** as described in
 * [android documentation](https://developer.android.com/guide/background/persistent/getting-started/define-work#foregroundservice-manifest) and the feature permissions
 * [FOREGROUND_SERVICE](https://developer.android.com/reference/android/Manifest.permission#FOREGROUND_SERVICE)
 * and [FOREGROUND_SERVICE_DATA_SYNC](https://developer.android.com/reference/android/Manifest.permission#FOREGROUND_SERVICE_DATA_SYNC).
 *
 * Example manifest entry that combines the service definition and permissions for foreground mode:
 * ```
 * <service
 *     android:name="androidx.work.impl.foreground.SystemForegroundService"
 *     android:foregroundServiceType="dataSync"
 *     tools:node="merge" />
 *
 * <uses-permission android:name="android.permission.FOREGROUND_SERVICE" />
 * <uses-permission android:name="android.permission.FOREGROUND_SERVICE_DATA_SYNC" />
 * ```
 */
abstract class BaseCoroutinesWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Foreground info exists only when both the id and the notification are non-null. If either is
     * missing, the worker runs without foreground promotion.
     */
    private fun createForegroundInfo(): ForegroundInfo? {
        val notification = foregroundNotification
        val notificationId = foregroundNotificationId

        return if (notificationId != null && notification != null)
            ForegroundInfo(notificationId, notification)
        else
            null
    }

    /**
     * The steps run in order: promote to the foreground, run executeWork, then wait for the
     * foreground check. The result is captured first, so the wait cannot change it.
     */
    override suspend fun doWork(): Result {
        return try {
            val foregroundInfo = createForegroundInfo()
            // Promotion happens before executeWork, so the work runs under the notification from
            // its start.
            foregroundInfo?.let { setForeground(it) }
            val result = executeWork()
            // When running in the foreground, wait for the foreground check before finishing.
            if (foregroundInfo != null) {
                waitUntil(FOREGROUND_CHECK_INTERVAL, FOREGROUND_CHECK_TIMEOUT) {
                    WorkUtil.isAnyWorkerRunningInForeground(applicationContext)
                }
            }
            result
        } catch (throwable: Throwable) {
            // Cancellation is passed on; any other throwable from promotion, the work or the wait
            // ends here. A result already returned by executeWork is then replaced by failure.
            if (throwable is CancellationException) throw throwable
            logError("Worker execution failed: ${throwable.message}")
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Falls back to a default notification when no foreground info is provided.
        return createForegroundInfo() ?: ForegroundInfo(-1, getDefaultNotification())
    }

    private fun getDefaultNotification(): Notification {
        return NotificationCompat.Builder(applicationContext, "system")
            .setSmallIcon(android.R.drawable.ic_popup_sync)
            .setContentTitle("Syncing data…")
            .build()
    }

    @Deprecated(
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "BaseUserInitiatedJobService::foregroundNotification",
            "ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * The default null keeps the worker in the background. Override it together with
     * foregroundNotificationId, since both are needed.
     */
    open val foregroundNotification: Notification?
        get() = null

    @Deprecated(
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "BaseUserInitiatedJobService::foregroundNotificationId",
            "ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService"
        ),
        level = DeprecationLevel.WARNING
    )
    open val foregroundNotificationId: Int?
        get() = null

    abstract suspend fun executeWork(): Result

    companion object {

        /**
         * These are the interval and timeout passed to waitUntil: 500 ms steps within 10 s, so up
         * to 20 intervals.
         */
        private val FOREGROUND_CHECK_INTERVAL = 500.milliseconds
        private val FOREGROUND_CHECK_TIMEOUT = 10.seconds

    }

}

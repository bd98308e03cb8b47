package ch.beekeeper.sdk.core.utils.workers

import android.app.Notification
import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.waitUntil
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * A worker class that should be extended for RxJava support.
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
abstract class BaseRxWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    /**
     * Both the id and the notification must be non-null; otherwise no foreground promotion
     * happens.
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
     * This is final, so subclasses supply executeWork instead. The chain is promotion, then the
     * work, then the optional foreground check.
     */
    final override fun createWork(): Single<Result> {
        // Deferred so the foreground properties and executeWork() are read at subscription, not
        // when createWork is called.
        return Single.defer {
            val foregroundInfo = createForegroundInfo()
            // With no foreground info, a completed Completable lets andThen start the work at
            // once.
            val runnable =
                if (foregroundInfo == null) Completable.complete() else setForeground(foregroundInfo)
            val single = runnable
                    .andThen(executeWork())
                // When running in the foreground, wait for the foreground check before finishing.
            if (foregroundInfo != null) {
                // The waiting Single is the value of the if-expression and becomes the deferred
                // result.
                single.waitUntil(FOREGROUND_CHECK_INTERVAL, FOREGROUND_CHECK_TIMEOUT) {
                    WorkUtil.isAnyWorkerRunningInForeground(applicationContext)
                }
            }
            else
                single
            }
            .onErrorReturn { error ->
                logException(error)
                // Errors from setForeground, executeWork or the wait are all logged and then
                // mapped to failure.
                Result.failure()
            }
    }

    override fun getForegroundInfo(): Single<ForegroundInfo> {
        // Deferred so the properties are read on each subscription rather than once.
        return Single.defer {
            createForegroundInfo()?.let { Single.just(it) } ?: super.getForegroundInfo()
        }
    }

    @Deprecated(
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "BaseUserInitiatedJobService::foregroundNotification",
            "ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService"
        ),
        level = DeprecationLevel.WARNING
    )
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

    abstract fun executeWork(): Single<Result>

    companion object {

        // As in the coroutine worker, this is a 500 ms interval within a 10 s timeout, so up to 20
        // intervals.
        private val FOREGROUND_CHECK_INTERVAL = 500.milliseconds
        private val FOREGROUND_CHECK_TIMEOUT = 10.seconds

    }

}

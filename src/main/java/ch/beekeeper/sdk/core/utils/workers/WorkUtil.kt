package ch.beekeeper.sdk.core.utils.workers

import android.app.ActivityManager
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Schedules and cancels the app's background work through [WorkManager].
 */
class WorkUtil @Inject constructor(
    private val context: Context,
) {

    private val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    /**
     * Runs [worker] once, as the only work named [tag]: while one is queued or running a new
     * request is dropped, unless [replaceOnSameTag] (then it replaces the old one).
     *
     * [notificationDetails] go along in the input data when the worker shows a notification
     * ([showNotification]). With [useValidity] a kept request is valid for an hour only: an older
     * one that has not finished (e.g. stuck waiting) is replaced by the new request. [expedited]
     * asks to run at once where the quota allows.
     */
    fun scheduleUnique(
        worker: Class<out ListenableWorker>,
        tag: String,
        notificationDetails: ServiceNotificationDetails? = null,
        data: Map<String, Any?> = emptyMap(),
        replaceOnSameTag: Boolean = false,
        expedited: Boolean = false,
        useValidity: Boolean = false,
        requiresNetwork: Boolean = true,
        showNotification: Boolean = false,
    ) {
        val inputData = buildMap {
            putAll(data)
            if (showNotification) notificationDetails?.let { putAll(it.toMap()) }
        }
        val now = System.currentTimeMillis()
        val request = buildOneTimeRequest(worker, tag, inputData, requiresNetwork, null, expedited, "$ENQUEUED_AT_TAG$now")
        val replace = replaceOnSameTag || (useValidity && hasExpiredUnfinishedWork(tag, now))
        val policy = if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
        workManager.enqueueUniqueWork(tag, policy, request)
    }

    inline fun <reified W : ListenableWorker> scheduleUnique(
        tag: String,
        data: Map<String, Any?> = emptyMap(),
        replaceOnSameTag: Boolean = false,
    ) = scheduleUnique(W::class.java, tag, data = data, replaceOnSameTag = replaceOnSameTag)

    /**
     * Runs [worker] once, tagged [tag]; several can be queued under one tag. [initialDelay]
     * postpones the start.
     */
    fun scheduleOnce(
        worker: Class<out ListenableWorker>,
        tag: String,
        data: Map<String, Any?> = emptyMap(),
        requiresNetwork: Boolean = false,
        initialDelay: Duration? = null,
        expedited: Boolean = false,
    ): UUID {
        val request = buildOneTimeRequest(worker, tag, data, requiresNetwork, initialDelay, expedited)
        workManager.enqueue(request)
        return request.id
    }

    /**
     * Runs [worker] every [repeatInterval], somewhen within the last [flexInterval] of each
     * period, as the only periodic work named [uniqueName].
     */
    fun schedulePeriodic(
        worker: Class<out ListenableWorker>,
        uniqueName: String,
        repeatInterval: Duration,
        flexInterval: Duration,
        replaceExisting: Boolean = false,
        requiresNetwork: Boolean = true,
    ) {
        val request = PeriodicWorkRequest.Builder(
            worker,
            repeatInterval.inWholeMilliseconds, TimeUnit.MILLISECONDS,
            flexInterval.inWholeMilliseconds, TimeUnit.MILLISECONDS,
        )
            .setConstraints(constraints(requiresNetwork))
            .addTag(uniqueName)
            .build()
        val policy = if (replaceExisting) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP
        workManager.enqueueUniquePeriodicWork(uniqueName, policy, request)
    }

    fun cancelUniqueWorker(uniqueName: String) {
        workManager.cancelUniqueWork(uniqueName)
    }

    fun cancelAllWorkByTag(tag: String) {
        workManager.cancelAllWorkByTag(tag)
    }

    fun cancelById(id: UUID) {
        workManager.cancelWorkById(id)
    }

    private fun hasExpiredUnfinishedWork(uniqueName: String, now: Long): Boolean =
        runCatching { workManager.getWorkInfosForUniqueWork(uniqueName).get() }
            .getOrDefault(emptyList())
            .filter { !it.state.isFinished }
            .any { info ->
                val enqueuedAt = info.tags
                    .firstOrNull { it.startsWith(ENQUEUED_AT_TAG) }
                    ?.removePrefix(ENQUEUED_AT_TAG)
                    ?.toLongOrNull()
                enqueuedAt != null && now - enqueuedAt > VALIDITY_MILLIS
            }

    private fun buildOneTimeRequest(
        worker: Class<out ListenableWorker>,
        tag: String,
        data: Map<String, Any?>,
        requiresNetwork: Boolean,
        initialDelay: Duration?,
        expedited: Boolean,
        vararg extraTags: String,
    ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(worker)
        .setInputData(Data.Builder().putAll(data).build())
        .setConstraints(constraints(requiresNetwork))
        .addTag(tag)
        .apply {
            extraTags.forEach { addTag(it) }
            initialDelay?.let { setInitialDelay(it.inWholeMilliseconds, TimeUnit.MILLISECONDS) }
            if (expedited) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        .build()

    private fun constraints(requiresNetwork: Boolean): Constraints = Constraints.Builder()
        .setRequiredNetworkType(if (requiresNetwork) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED)
        .build()

    companion object {
        private const val ENQUEUED_AT_TAG = "enqueued_at:"
        private const val VALIDITY_MILLIS = 60 * 60 * 1000L
        private const val FOREGROUND_SERVICE = "androidx.work.impl.foreground.SystemForegroundService"

        /**
         * Whether WorkManager's foreground service runs, i.e. some worker of the app has been
         * promoted to the foreground.
         */
        @Suppress("DEPRECATION")
        fun isAnyWorkerRunningInForeground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            return activityManager.getRunningServices(Int.MAX_VALUE).orEmpty().any {
                it.service.className == FOREGROUND_SERVICE && it.foreground
            }
        }
    }
}

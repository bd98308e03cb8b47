/*
 * Runs a subclass's suspending work as a user-initiated job shown with a foreground notification.
 * Each start request pulls notification details from the job extras and sets the subclass's
 * notification. It then either launches doWork on a coroutine or, if a run is still active,
 * ignores or counts the request. When a run ends, counted requests relaunch it one at a time, and
 * jobFinished is called only once none remain or the run is cancelled.
 */
package ch.beekeeper.sdk.core.utils.workers

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseUserInitiatedJobService : JobService() {

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Lazy so ioDispatcher is first read only after inject() in onCreate has set it; the
     * SupervisorJob keeps one failed child from cancelling the scope, and onDestroy cancels it.
     */
    private val scope by lazy { CoroutineScope(ioDispatcher + SupervisorJob()) }

    private var latestJob: Job? = null

    /**
     * Replaced by every accepted start request; finishJob and updateNotification act on it and do
     * nothing while it is null.
     */
    private var latestParams: JobParameters? = null

    /**
     * Extra runs still owed: two requests arriving during one run set it to 2, so doWork runs
     * twice more before finishJob is called.
     */
    private var queuedStartRequestsCounter = 0

    open val ignoreStartRequestsIfAlreadyRunning = false

    override fun onCreate() {
        super.onCreate()
        inject()
        logDebug("Service created")
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        logDebug("Service destroyed")
    }

    override fun onNetworkChanged(params: JobParameters) {
        logDebug("Network state change detected")
    }

    /**
     * Returns true only when the extras yield notification details and both the id and the
     * notification are available; true tells the system the work continues after this call
     * returns.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        return params?.extras?.extractNotificationDetails()
            ?.also { onNotificationDetailsExtracted(it) }
            ?.let {
                // Called after onNotificationDetailsExtracted, so a subclass can build the id and
                // notification from the extracted details.
                val notificationId = getForegroundNotificationId()
                val notification = getForegroundNotification()

                when {
                    notificationId == null || notification == null -> {
                        logError("Cannot start the service - error preparing the notification")
                        false
                    }

                    else -> {
                        // Stored before updateNotification, which returns early while latestParams
                        // is null.
                        latestParams = params
                        updateNotification(notificationId, notification)

                        when {
                            latestJob?.isActive == true -> {
                                if (ignoreStartRequestsIfAlreadyRunning) {
                                    logWarn("Service is already running, ignoring the new start request")
                                } else {
                                    queuedStartRequestsCounter++
                                    logWarn("Service is already running, queuing the new start request")
                                }
                            }

                            else -> launchJob()
                        }

                        true
                    }
                }
            }
            ?: false
    }

    /**
     * Returning false asks the system not to reschedule the stopped job.
     */
    override fun onStopJob(params: JobParameters?) = false

    protected abstract fun inject()

    protected abstract suspend fun doWork()

    protected abstract fun getForegroundNotificationId(): Int?

    protected abstract fun getForegroundNotification(): Notification?

    protected open fun onNotificationDetailsExtracted(notificationDetails: ServiceNotificationDetails) {}

    private fun launchJob() {
        latestJob = scope.launch(ioDispatcher) {
            logDebug("Starting service job")
            try {
                executeWorkSafely()
                // Reached only when the work was not cancelled; a CancellationException skips the
                // queue and finishes the job directly.
                processQueuedStartRequests()
            } catch (e: CancellationException) {
                logDebug("Operation was cancelled, finishing the job")
                finishJob()
            }
        }
    }

    private suspend fun executeWorkSafely() = withContext(ioDispatcher) {
        suspendRunCatching { doWork() }
            .onFailure { logError("Service job execution error: ${Log.getStackTraceString(it)}") }
    }

    private suspend fun processQueuedStartRequests() {
        withContext(mainDispatcher) {
            logDebug("Finishing service job")

            when {
                // Each pass consumes one queued request and relaunches, chaining runs until the
                // counter is zero.
                queuedStartRequestsCounter > 0 -> {
                    queuedStartRequestsCounter--
                    logDebug("There is a pending start request, launching the job again")
                    launchJob()
                }

                else -> finishJob()
            }
        }
    }

    protected fun finishJob() {
        // False means the job is not rescheduled; before any params are stored this returns
        // without calling jobFinished.
        jobFinished(latestParams ?: return, false)
    }

    fun updateNotification(notificationId: Int, notification: Notification) {
        runCatching {
            // The return inside runCatching leaves updateNotification entirely when no params are
            // stored; failures are only logged, with their message.
            setNotification(
                latestParams ?: return,
                notificationId,
                notification,
                // job end notification policy
                1
            )
        }
            .onFailure { error -> logError("Couldn't update service notification. Error: ${error.message}") }
    }
}

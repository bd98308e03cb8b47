/*
 * Uploads queued files one at a time and keeps an ongoing notification in step with them.
 * uploadPendingFiles creates a scope for progress and passes it, with this manager as listener, to
 * the FileUploader. It then loops: it reads the queued uploads from the FileRepository, picks the
 * unhandled one with the lowest sequence and hands it to the uploader. The loop and
 * onUploadProgress share the current id, position, total and percentage. prepareNotification turns
 * these into a notification once the job or worker showing it has set notificationDetails. Starter
 * starts the FileUploadExecutor and, when given details, a companion that shows the notification.
 */
package ch.beekeeper.sdk.core.domains.files.workers

import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.broadcastreceivers.FileUploadMonitor
import ch.beekeeper.sdk.core.domains.files.dto.UploadProgress
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.utils.FileUploadTag
import ch.beekeeper.sdk.core.domains.files.utils.FileUploader
import ch.beekeeper.sdk.core.domains.files.utils.UploadListener
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.workers.JobId
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Uploads the queued files one after another, in the order they were queued, until none is left
 * (files queued meanwhile are picked up too), and keeps the ongoing upload notification up to
 * date.
 */
class FileUploadManager @Inject constructor(
    private val context: Context,
    private val systemNotificationsCreator: SystemNotificationsCreator,
    private val clock: Clock,
    private val fileUploader: FileUploader,
    private val fileRepository: FileRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : UploadListener {

    /**
     * Called with every new version of the notification, e.g. to show it for a foreground job.
     */
    var onNotificationUpdate: (suspend (Int, Notification) -> Unit)? = null

    /**
     * Stays null until the showing job or worker sets it. While it is null, publishNotification
     * does nothing and prepareNotification throws.
     */
    var notificationDetails: ServiceNotificationDetails? = null

    /**
     * This needs a different JVM name because the property's own setter already has the signature
     * setNotificationDetails(ServiceNotificationDetails). Java callers use
     * updateNotificationDetails.
     */
    @JvmName("updateNotificationDetails")
    fun setNotificationDetails(details: ServiceNotificationDetails?) {
        notificationDetails = details
    }

    /**
     * uploadQueue resets this state for each file, and onUploadProgress and prepareNotification
     * read it.
     */
    private var currentFileUploadId: String? = null
    private var currentPosition = 0
    private var totalCount = 0
    /**
     * Null means the current file has reported no progress yet, which gives an indeterminate
     * progress bar.
     */
    private var currentProgressPercentage: Int? = null
    /**
     * This value is not reset between files. Starting at 0 lets the first report publish once
     * clock.time() is past the interval.
     */
    private var lastProgressNotificationTime = 0L

    /**
     * It runs on ioDispatcher, and suspendRunCatching turns an exception from init or from any
     * upload into a failed Result. A callback given here replaces the stored one, while null keeps
     * the earlier one.
     */
    suspend fun uploadPendingFiles(
        onNotificationUpdate: (suspend (Int, Notification) -> Unit)? = null,
    ): Result<Unit> = withContext(ioDispatcher) {
        onNotificationUpdate?.let { this@FileUploadManager.onNotificationUpdate = it }
        // Progress is collected in a scope of its own, which is cancelled when the queue is done,
        // so no collector outlives the uploads.
        val progressScope = CoroutineScope(ioDispatcher + SupervisorJob())
        // The finally block runs on success, failure and cancellation, so the progress scope never
        // outlives the call.
        try {
            suspendRunCatching {
                fileUploader.init(progressScope, this@FileUploadManager)
                uploadQueue()
            }
        } finally {
            progressScope.cancel()
            // With the id cleared, onUploadProgress ignores late reports and later notifications
            // have no cancel action.
            currentFileUploadId = null
        }
    }

    /**
     * The queue is read again each round, so uploads queued in the meantime are included.
     * handledIds keeps any upload from being processed twice in one run, even if process leaves it
     * in a queued status.
     */
    private suspend fun uploadQueue() {
        val handledIds = mutableSetOf<String>()
        while (true) {
            val queued = fileRepository.getFileUploads(QUEUED_STATUSES).await()
                .filter { it.id !in handledIds }
                .sortedBy { it.sequence }
            // The loop ends once every queued upload has been handled in this run.
            val next = queued.firstOrNull() ?: break

            currentFileUploadId = next.id
            // For example, with 2 handled and 3 still queued, this is file 3 of 5. The total grows
            // if more uploads are queued.
            currentPosition = handledIds.size + 1
            totalCount = handledIds.size + queued.size
            // This shows the new file with an indeterminate bar until its first progress report.
            currentProgressPercentage = null
            logDebug(FileUploadTag, "Uploading file $currentPosition of $totalCount: ${next.id}")
            publishNotification()

            fileUploader.process(next)
            // The upload is marked as handled whatever the outcome. If process throws, the loop
            // ends and uploadPendingFiles returns the failure.
            handledIds += next.id
        }
    }

    /**
     * Fails without notification details, which the job or worker showing the notification sets.
     */
    fun prepareNotification(): Notification {
        val details = checkNotNull(notificationDetails) { "No notification details to build the upload notification" }
        val titleTemplate = details.notificationTitleTemplate
        // When no file has been picked yet (totalCount 0) or there is no template, the preparing
        // title is used.
        val title = if (totalCount > 0 && titleTemplate != null) {
            context.getString(titleTemplate, currentPosition, totalCount)
        } else {
            context.getString(details.notificationTitlePreparing)
        }
        // The action needs both a label and a current upload; if either is missing, no action is
        // shown. A missing icon is passed as 0.
        val cancelAction = details.cancelActionLabel?.let { label ->
            currentFileUploadId?.let { fileUploadId ->
                NotificationCompat.Action(
                    details.cancelActionIconId ?: 0,
                    label,
                    FileUploadMonitor.getCancelIntent(context, fileUploadId),
                )
            }
        }
        return systemNotificationsCreator.createOngoingNotification(
            channelId = details.notificationChannelId,
            title = title,
            smallIcon = details.notificationIconId,
            withInfiniteProgressBar = currentProgressPercentage == null,
            progressPercentage = currentProgressPercentage,
            action = cancelAction,
        )
    }

    private suspend fun publishNotification() {
        val update = onNotificationUpdate ?: return
        val details = notificationDetails ?: return
        update(details.notificationId, prepareNotification())
    }

    /**
     * The notification follows the progress at most every NOTIFICATION_UPDATE_INTERVAL_MS, as
     * the system throttles faster updates anyway.
     */
    override suspend fun onUploadProgress(fileUpload: FileUpload, uploadProgress: UploadProgress) {
        // Progress of any upload other than the one shown is ignored.
        if (fileUpload.id != currentFileUploadId) return
        // The value is stored even when this report is not published, so the next published
        // notification shows it.
        currentProgressPercentage = uploadProgress.percentage
        val now = clock.time()
        // For example, after a publish at 1000, reports at 1200 and 1400 are only stored, and a
        // report at 1500 publishes.
        if (now - lastProgressNotificationTime >= NOTIFICATION_UPDATE_INTERVAL_MS) {
            lastProgressNotificationTime = now
            publishNotification()
        }
    }

    override suspend fun onUploadComplete(fileUpload: FileUpload) {
        logDebug(FileUploadTag, "File upload ${fileUpload.id} completed")
    }

    override suspend fun onUploadFailed(fileUpload: FileUpload) {
        logDebug(FileUploadTag, "File upload ${fileUpload.id} failed")
    }

    /**
     * Starts uploading the queued files, and a companion that keeps the app running with the
     * upload notification while it lasts: a user-initiated job from Android 14, a foreground
     * worker before.
     */
    class Starter @Inject constructor(
        private val jobServiceUtil: JobServiceUtil,
        private val workUtil: WorkUtil,
        private val fileUploadExecutor: FileUploadExecutor,
    ) {

        /**
         * The executor is started in every case. The companion is scheduled only when details are
         * given.
         */
        fun start(notificationDetails: ServiceNotificationDetails? = null) {
            fileUploadExecutor.start()
            if (notificationDetails == null) return

            // From API 34 this is a user-initiated job. Before that it is a unique worker that
            // needs no network and shows the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                jobServiceUtil.scheduleUserInitiatedJob(
                    FileUploadAssistiveService::class.java,
                    JobId.FILE_UPLOADER,
                    notificationDetails,
                )
            } else {
                @Suppress("DEPRECATION")
                workUtil.scheduleUnique(
                    FileUploadAssistiveWorker::class.java,
                    ASSISTIVE_WORKER_TAG,
                    notificationDetails,
                    useValidity = true,
                    requiresNetwork = false,
                    showNotification = true,
                )
            }
        }

        private companion object {
            const val ASSISTIVE_WORKER_TAG = "file-upload-assistive-worker"
        }
    }

    private companion object {
        /**
         * These are the statuses uploadQueue picks up as still to be uploaded.
         */
        val QUEUED_STATUSES = listOf(FileUpload.Status.PENDING, FileUpload.Status.UPLOADING, FileUpload.Status.CANCELLED)
        const val NOTIFICATION_UPDATE_INTERVAL_MS = 500L
    }
}

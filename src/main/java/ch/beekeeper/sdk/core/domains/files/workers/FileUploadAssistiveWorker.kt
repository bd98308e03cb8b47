/*
 * Does the same foreground observation as FileUploadAssistiveService but through WorkManager, and
 * its deprecation message keeps it for Android versions below 14. Construction injects the shared
 * executor. It then gives the executor the notification details read from the input data and a
 * callback that moves the worker to the foreground with each new notification. executeWork applies
 * the details again and suspends until the executor's active job completes.
 */
package ch.beekeeper.sdk.core.domains.files.workers

import android.app.Notification
import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import ch.beekeeper.sdk.core.domains.files.utils.FileUploadTag
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.provideCoreWorkerSubcomponent
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.workers.BaseCoroutinesWorker
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.core.utils.workers.extractNotificationDetails
import javax.inject.Inject

@Deprecated(
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith("FileUploadAssistiveService", imports = ["ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveService"]),
    message = "On Android 14 (SDK 34) or newer use [FileUploadAssistiveService] instead"
)
class FileUploadAssistiveWorker(context: Context, params: WorkerParameters) : BaseCoroutinesWorker(context, params) {

    @Inject
    lateinit var fileUploadExecutor: FileUploadExecutor

    /**
     * Parsed again from inputData on every read, not cached.
     */
    private val notificationDetails: ServiceNotificationDetails?
        get() = extractNotificationDetails(inputData)

    /**
     * Injection must come first, since the next lines use the lateinit executor.
     */
    init {
        provideCoreWorkerSubcomponent(context).inject(this)
        // The executor drops this value when no upload run is active.
        fileUploadExecutor.notificationDetails = notificationDetails
        fileUploadExecutor.onNotificationUpdate = { notificationId, notification ->
            updateNotification(notificationId, notification)
        }
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("FileUploadAssistiveService::foregroundNotificationId", imports = ["ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveService"]),
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead"
    )
    public override val foregroundNotificationId: Int?
        get() = notificationDetails?.notificationId

    @Deprecated(
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("FileUploadAssistiveService::foregroundNotification", imports = ["ch.beekeeper.sdk.core.domains.files.workers.FileUploadAssistiveService"]),
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead"
    )
    /**
     * Null when the executor has no active upload manager.
     */
    public override val foregroundNotification: Notification?
        get() = fileUploadExecutor.prepareNotification()

    public override suspend fun executeWork(): Result {
        // Set again because the assignment made in init is lost if the upload run had not started
        // then.
        fileUploadExecutor.notificationDetails = notificationDetails

        logDebug(FileUploadTag, "[Foreground worker] Starting to observe the File Upload execution...")
        fileUploadExecutor.activeJob?.await()
        logDebug(FileUploadTag, "[Foreground worker] Finished observing the File Upload execution")

        // Reported as success once awaiting returns; the upload result is not checked here.
        return Result.success()
    }

    /**
     * Failures from setForeground are logged and not rethrown, so this callback never throws them
     * to its caller.
     */
    private suspend fun updateNotification(notificationId: Int, notification: Notification) {
        suspendRunCatching {
            setForeground(ForegroundInfo(notificationId, notification))
        }.onFailure {
            logError(FileUploadTag, "Couldn't update file upload notification. Error: ${it.message}")
        }
    }
}

/*
 * Keeps a user-initiated job in the foreground while an upload run in FileUploadExecutor is in
 * progress. Once notification details are extracted, it hands them to the executor along with an
 * updateNotification callback, and the executor forwards both to its active upload manager. doWork
 * then only waits for the executor's active job to finish.
 */
package ch.beekeeper.sdk.core.domains.files.workers

import android.app.Notification
import ch.beekeeper.sdk.core.domains.files.utils.FileUploadTag
import ch.beekeeper.sdk.core.utils.extensions.context
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.provideCoreServiceSubcomponent
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import javax.inject.Inject

internal class FileUploadAssistiveService : BaseUserInitiatedJobService() {

    @Inject
    lateinit var fileUploadExecutor: FileUploadExecutor

    override val ignoreStartRequestsIfAlreadyRunning: Boolean
        get() = true

    override fun getForegroundNotificationId(): Int? = fileUploadExecutor.notificationDetails?.notificationId

    /**
     * Any exception thrown while building the notification is swallowed and turned into null.
     */
    override fun getForegroundNotification(): Notification? = runCatching { fileUploadExecutor.prepareNotification() }.getOrNull()

    override fun inject() {
        provideCoreServiceSubcomponent(this).inject(this)
    }

    override fun onNotificationDetailsExtracted(notificationDetails: ServiceNotificationDetails) {
        fileUploadExecutor.notificationDetails = notificationDetails

        fileUploadExecutor.onNotificationUpdate = { notificationId, notification ->
            updateNotification(notificationId, notification)
        }
    }

    override suspend fun doWork() {
        logDebug(FileUploadTag, "[Foreground service] Starting to observe the File Upload execution...")
        // With no active job this returns at once, so the job ends without waiting.
        fileUploadExecutor.activeJob?.await()
        logDebug(FileUploadTag, "[Foreground service] Finished observing the File Upload execution")
    }
}

/*
 * Runs one upload pass over pending files on the given dispatcher and exposes the manager doing
 * that pass to services and workers. The manager is fetched from the provider when a pass starts
 * and held only until the pass ends. notificationDetails, onNotificationUpdate and
 * prepareNotification all go through that reference. Outside a pass, reads return null and writes
 * are discarded.
 */
package ch.beekeeper.sdk.core.domains.files.workers

import android.app.Notification
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.files.utils.FileUploadTag
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.workers.BaseWorkerExecutor
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@CoreScope
class FileUploadExecutor @Inject constructor(
    private val fileUploadManagerProvider: Provider<FileUploadManager>,
    dispatcher: CoroutineDispatcher
) : BaseWorkerExecutor(dispatcher) {

    override fun getQueueCapacity(): Int = 0

    var onNotificationUpdate: (suspend (Int, Notification) -> Unit)?
        get() = activeFileUploadManager?.onNotificationUpdate
        set(value) {
            activeFileUploadManager?.onNotificationUpdate = value
        }

    var notificationDetails: ServiceNotificationDetails?
        get() = activeFileUploadManager?.notificationDetails
        set(value) {
            activeFileUploadManager?.notificationDetails = value
        }

    private var activeFileUploadManager: FileUploadManager? = null

    override suspend fun executeWork() {
        logDebug(FileUploadTag, "Starting to upload pending files...")

        // Published before uploading starts, so observers can set notification details and
        // callbacks on this manager while it runs.
        val fileUploadManager = fileUploadManagerProvider.get().also {
            activeFileUploadManager = it
        }

        try {
            fileUploadManager.uploadPendingFiles()
        } finally {
            // Cleared even when uploading throws, so later reads and writes never reach a finished
            // manager.
            activeFileUploadManager = null
        }

        logDebug(FileUploadTag, "Finished to upload pending files...")
    }

    fun prepareNotification(): Notification? = activeFileUploadManager?.prepareNotification()
}

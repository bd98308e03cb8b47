/*
 * Builds the notification details from app resources and hands them to the upload manager's
 * starter, which starts the queued uploads. The class keeps no state of its own.
 */
package ch.beekeeper.sdk.ui.domains.files.utils

import android.content.Context
import ch.beekeeper.sdk.core.domains.files.workers.FileUploadManager
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.ui.R
import javax.inject.Inject

/**
 * Starts uploading the queued files, with the notification that shows the uploads while the app
 * is in the background.
 */
class FileUploadStarter @Inject constructor(
    private val context: Context,
    private val fileUploadStarter: FileUploadManager.Starter,
) {

    fun start() {
        // Titles and icons are passed as resource ids. Only the cancel label is turned into text
        // here.
        fileUploadStarter.start(notificationDetails)
    }

    /**
     * A getter rather than a stored value, so each start() builds new details and reads the cancel
     * label from the context's resources at that moment.
     */
    private val notificationDetails: ServiceNotificationDetails
        get() = ServiceNotificationDetails(
            notificationId = NOTIFICATION_ID,
            notificationChannelId = NOTIFICATION_CHANNEL_ID,
            notificationTitlePreparing = R.string.notification_title_preparing_upload,
            notificationTitleTemplate = R.string.notification_title_uploading_files,
            notificationIconId = R.drawable.ic_upload,
            cancelActionLabel = context.getString(R.string.btn_cancel),
            cancelActionIconId = R.drawable.ic_close,
        )

    private companion object {
        const val NOTIFICATION_ID = -5
        const val NOTIFICATION_CHANNEL_ID = "system"
    }
}

/*
 * Uploads pending files in the background through an injected FileUploadManager while running as a
 * foreground WorkManager worker with a progress notification. Notification settings arrive in the
 * worker's input data under the ARG_ keys. getNotificationDetails assembles them into
 * ServiceNotificationDetails and passes them to the manager, both at construction and again at the
 * start of executeWork. The manager builds the foreground notification and, during
 * uploadPendingFiles, reports updated notifications through a callback that calls setForeground.
 * Starter schedules this worker through WorkUtil.scheduleUnique under a single fixed tag.
 */
package ch.beekeeper.sdk.core.domains.files.workers

import android.app.Notification
import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ch.beekeeper.sdk.core.domains.files.utils.FileUploadTag
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.provideCoreWorkerSubcomponent
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.workers.BaseCoroutinesWorker
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.core.utils.workers.toWorkerResult
import javax.inject.Inject

@Suppress("DEPRECATION")
@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "On Android 14 (SDK 34) or newer use [FileUploaderService] instead",
    replaceWith = ReplaceWith(
        "FileUploaderService",
        imports = ["ch.beekeeper.sdk.core.domains.files.workers.FileUploaderService"],
    )
)
class FileUploadWorker(context: Context, params: WorkerParameters) : BaseCoroutinesWorker(context, params) {

    @Inject
    lateinit var fileUploadManager: FileUploadManager

    /**
     * Injection must run before fileUploadManager is read, or the lateinit property throws.
     * Passing the details here lets foregroundNotification, which calls prepareNotification, use
     * them even if it is read before executeWork runs.
     */
    init {
        provideCoreWorkerSubcomponent(context).inject(this)
        fileUploadManager.setNotificationDetails(getNotificationDetails())
    }

    /**
     * Returns null unless the notification id, channel id, preparing title, title template and
     * icon id are all present with the expected types. Each `?: return null` exits the whole
     * function, not just the let block. The cancel label and cancel icon are optional and may be
     * null inside the result. For example, input holding notification_id 7 but no
     * notification_channel_id yields null.
     */
    private fun getNotificationDetails(): ServiceNotificationDetails? {
        return foregroundNotificationId?.let { foregroundNotificationId ->
            ServiceNotificationDetails(
                notificationId = foregroundNotificationId,
                notificationChannelId = getNotificationChannelId() ?: return null,
                notificationTitlePreparing = getNotificationTitlePreparing() ?: return null,
                notificationTitleTemplate = getNotificationTitleTemplate() ?: return null,
                notificationIconId = getNotificationIconId() ?: return null,
                cancelActionLabel = getCancelActionLabel(),
                cancelActionIconId = getCancelActionIconId(),
            )
        }
    }

    /**
     * `as? String` gives null both when the key is absent and when the stored value has another
     * type. The Int getters below behave the same way, so a Long stored under an Int key reads as
     * null.
     */
    private fun getNotificationChannelId(): String? = inputData.keyValueMap[ARG_NOTIFICATION_CHANNEL_ID] as? String

    private fun getNotificationTitlePreparing(): Int? = inputData.keyValueMap[ARG_NOTIFICATION_TITLE_PREPARING] as? Int

    private fun getNotificationTitleTemplate(): Int? = inputData.keyValueMap[ARG_NOTIFICATION_TITLE_TEMPLATE] as? Int

    private fun getNotificationIconId(): Int? = inputData.keyValueMap[ARG_NOTIFICATION_ICON_ID] as? Int

    private fun getCancelActionLabel(): String? = inputData.keyValueMap[ARG_CANCEL_ACTION_LABEL] as? String

    private fun getCancelActionIconId(): Int? = inputData.keyValueMap[ARG_CANCEL_ACTION_ICON_ID] as? Int

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "FileUploaderService::foregroundNotificationId",
            imports = ["ch.beekeeper.sdk.core.domains.files.workers.FileUploaderService"],
        )
    )
    /**
     * Null when the worker was scheduled without a notification id in its input data, which also
     * makes getNotificationDetails return null.
     */
    override val foregroundNotificationId: Int?
        get() = inputData.keyValueMap[ARG_NOTIFICATION_ID] as? Int

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "FileUploaderService::foregroundNotification",
            imports = ["ch.beekeeper.sdk.core.domains.files.workers.FileUploaderService"],
        )
    )
    override val foregroundNotification: Notification
        get() = fileUploadManager.prepareNotification()

    /**
     * The upload outcome from the manager is converted into a WorkManager Result by
     * toWorkerResult.
     */
    override suspend fun executeWork(): ListenableWorker.Result {
        fileUploadManager.setNotificationDetails(getNotificationDetails())
        return fileUploadManager.uploadPendingFiles { notificationId, notification ->
            updateNotification(notificationId, notification)
        }.toWorkerResult()
    }

    /**
     * A failing setForeground is only logged and never rethrown, so a notification problem does
     * not abort the upload in progress.
     */
    private suspend fun updateNotification(notificationId: Int, notification: Notification) {
        suspendRunCatching {
            setForeground(ForegroundInfo(notificationId, notification))
        }.onFailure { error ->
            logError(FileUploadTag, "Couldn't update file upload notification. Error: ${error.message}")
        }
    }

    /**
     * Schedules the worker (one at a time) with the notification it shows while uploading.
     */
    class Starter @Inject constructor(
        private val workUtil: WorkUtil,
    ) {

        /**
         * The details default to null. They are handed to WorkUtil together with the worker class
         * and tag, with useValidity and showNotification both set to true.
         */
        fun start(notificationDetails: ServiceNotificationDetails? = null) {
            workUtil.scheduleUnique(
                FileUploadWorker::class.java,
                TAG,
                notificationDetails,
                useValidity = true,
                showNotification = true,
            )
        }

        private companion object {
            const val TAG = "file-upload-worker"
        }
    }

    /**
     * These keys must match the keys used when the input data is written, or the getters above
     * read null.
     */
    companion object {
        const val ARG_NOTIFICATION_CHANNEL_ID = "notification_channel_id"
        const val ARG_NOTIFICATION_TITLE_PREPARING = "notification_title_preparing"
        const val ARG_NOTIFICATION_TITLE_TEMPLATE = "notification_title_template"
        const val ARG_NOTIFICATION_ICON_ID = "notification_icon_id"
        const val ARG_NOTIFICATION_ID = "notification_id"
        const val ARG_CANCEL_ACTION_LABEL = "cancel_action_label"
        const val ARG_CANCEL_ACTION_ICON_ID = "cancel_action_icon_id"
    }
}

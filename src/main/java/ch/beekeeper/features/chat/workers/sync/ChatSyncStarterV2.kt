package ch.beekeeper.features.chat.workers.sync

import android.os.Build
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor
import ch.beekeeper.sdk.core.utils.workers.JobId
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import javax.inject.Inject

/**
 * Starts the chat sync, together with a companion that keeps it running with a notification
 * while the app goes to the background: a user-initiated job from Android 14 on, a foreground
 * worker before.
 */
class ChatSyncStarterV2 @Inject constructor(
    private val workUtil: WorkUtil,
    private val jobServiceUtil: JobServiceUtil,
    private val chatsSyncWorkerV2Executor: ChatsSyncWorkerV2Executor,
) {

    private val notificationDetails
        get() = ServiceNotificationDetails(
            id = NOTIFICATION_ID,
            channelId = NOTIFICATION_CHANNEL,
            titleResId = R.string.notification_title_syncing_chats,
            iconResId = R.drawable.ic_sync,
        )

    fun start() {
        chatsSyncWorkerV2Executor.start()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            jobServiceUtil.scheduleUserInitiatedJob(
                ChatSyncServiceV2::class.java,
                JobId.CHAT_SYNC,
                notificationDetails,
            )
        } else {
            @Suppress("DEPRECATION")
            workUtil.scheduleUnique(
                ChatsSyncWorkerV2::class.java,
                WORKER_NAME,
                notificationDetails,
                useValidity = true,
                requiresNetwork = false,
                showNotification = true,
            )
        }
    }

    private companion object {
        /** The id the sync's foreground notification has in ChatsSyncWorkerV2 and ChatSyncServiceV2. */
        const val NOTIFICATION_ID = -2
        const val NOTIFICATION_CHANNEL = "system"
        const val WORKER_NAME = "chats-sync-worker-v2"
    }
}

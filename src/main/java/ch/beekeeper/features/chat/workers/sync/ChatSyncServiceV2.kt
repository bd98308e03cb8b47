/*
 * Runs the Chats sync as a foreground job that keeps the XMPP connection bound while it waits for
 * the currently active sync job to finish, showing an ongoing notification with an endless
 * progress bar meanwhile. Both lateinit fields are filled by inject(), so it has to run before the
 * notification or the work method reads them; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ch.beekeeper.features.chat.workers.sync

import android.app.Notification

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor
import ch.beekeeper.features.chat.workers.XMPPBoundJobService
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.context
import ch.beekeeper.sdk.core.utils.extensions.logDebug

import javax.inject.Inject

internal class ChatSyncServiceV2 : XMPPBoundJobService() {

    @Inject
    lateinit var chatsSyncWorkerV2Executor: ChatsSyncWorkerV2Executor

    @Inject
    lateinit var systemNotificationsCreator: SystemNotificationsCreator

    /**
     * Same notification id that ChatsSyncWorkerV2 uses.
     */
    override fun getForegroundNotificationId(): Int? = -2

    override fun getForegroundNotification(): Notification = systemNotificationsCreator.createOngoingNotification(
            channelId = "system",
            title = notificationTitle,
            smallIcon = R.drawable.ic_sync,
            withInfiniteProgressBar = true,
        )

    override fun inject() {
        provideChatServiceSubcomponent(context).inject(this)
    }

    override suspend fun executeWorkWithXMPP() {
        logDebug(SyncTag, "[Foreground Service] Starting to observe the Chats sync execution...")
        // With no active job this returns at once; the awaited value is not inspected, so the
        // outcome of the sync does not change how this method ends.
        chatsSyncWorkerV2Executor.getActiveJob()?.await()
        logDebug(SyncTag, "[Foreground Service] Finished observing the Chats sync execution")
    }

    private val notificationTitle: String
        get() = StringFormatter.format(
            applicationContext.getString(
                R.string.notification_title_syncing_chats
            ),
            applicationContext.getString(R.string.app_name)
        ).toString()
}

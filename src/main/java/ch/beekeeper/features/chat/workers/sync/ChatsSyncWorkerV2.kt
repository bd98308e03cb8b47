/*
 * Runs the same wait for the active Chats sync as ChatSyncServiceV2, but as an XMPP-bound
 * WorkManager worker, marked deprecated for Android 14 and newer. Dependencies are injected in the
 * init block, so the lateinit fields are set once construction finishes. The coroutine that waits
 * on the executor's active job is wrapped in an RxJava Completable on the injected dispatcher,
 * then turned into the Single the base class expects.
 */
package ch.beekeeper.features.chat.workers.sync

import android.app.Notification
import android.content.Context

import androidx.work.WorkerParameters

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.extensions.SyncTag
import ch.beekeeper.features.chat.workers.ChatsSyncWorkerV2Executor
import ch.beekeeper.features.chat.workers.XMPPBoundWorker
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.logDebug

import io.reactivex.Single

import javax.inject.Inject

import kotlin.ReplaceWith

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Foreground worker that observes the active Chats sync; only used on Android 13 and below.
 */
@Deprecated(
    message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
    replaceWith = ReplaceWith("ChatSyncServiceV2", "ch.beekeeper.features.chat.workers.sync.ChatSyncServiceV2")
)
internal class ChatsSyncWorkerV2(
    context: Context,
    params: WorkerParameters,
) : XMPPBoundWorker(context, params) {

    @Inject
    lateinit var chatsSyncWorkerV2Executor: ChatsSyncWorkerV2Executor

    /**
     * Dispatcher on which rxCompletable runs the waiting coroutine.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var systemNotificationsCreator: SystemNotificationsCreator

    @Deprecated(
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "BaseUserInitiatedJobService::foregroundNotificationId",
            "ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService"
        )
    )
    override val foregroundNotificationId: Int?
        get() = -2

    @Deprecated(
        message = "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        replaceWith = ReplaceWith(
            "BaseUserInitiatedJobService::foregroundNotification",
            "ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService"
        )
    )
    /**
     * Built anew on each read, because this getter has no backing field, so the title is resolved
     * from resources every time.
     */
    override val foregroundNotification: Notification
        get() = systemNotificationsCreator.createOngoingNotification(
            channelId = "system",
            title = notificationTitle,
            smallIcon = R.drawable.ic_sync,
            withInfiniteProgressBar = true,
        )

    init {
        provideChatServiceSubcomponent(context).inject(this)
        logDebug(SyncTag, "[Foreground worker] Created")
    }

    /**
     * With no active job the Completable completes at once and the worker reports
     * Result.success().
     */
    override fun executeWorkWithXMPP(): Single<Result> {
        return rxCompletable(ioDispatcher) {
            logDebug(SyncTag, "[Foreground worker] Starting to observe the Chats sync execution...")
            // getOrThrow rethrows a failed sync result inside the coroutine. That makes the
            // Completable, and so the returned Single, end with that error instead of
            // Result.success().
            chatsSyncWorkerV2Executor.getActiveJob()?.await()?.getOrThrow()
            logDebug(SyncTag, "[Foreground worker] Finished observing the Chats sync execution")
        }.toSingleDefault(Result.success())
    }

    /**
     * The app name is passed as the argument of the formatted syncing title string.
     */
    private val notificationTitle: String
        get() = StringFormatter.format(
            applicationContext.getString(
                R.string.notification_title_syncing_chats
            ),
            applicationContext.getString(R.string.app_name)
        ).toString()
}

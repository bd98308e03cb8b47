/*
 * Observes offline-mode sync from a WorkManager coroutine worker, which is marked deprecated in
 * favour of the job service on newer Android. Dependencies are injected in the constructor, so
 * they are ready before executeWork or any foreground member is used. Notification details are
 * read from the worker's input data on each access. executeWork loops, awaiting the current jobs
 * of the manifest and data-sync executors until neither is active, and then reports success.
 */
package ch.beekeeper.sdk.core.domains.offline.workers

import android.app.Notification
import android.content.Context
import androidx.work.WorkerParameters
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.provideCoreWorkerSubcomponent
import ch.beekeeper.sdk.core.utils.workers.BaseCoroutinesWorker
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.core.utils.workers.extractNotificationDetails
import javax.inject.Inject
import kotlinx.coroutines.awaitAll

/**
 * Silences deprecation warnings inside the class body, including those from the deprecated
 * overrides below.
 */
@Suppress("DEPRECATION")
@Deprecated(
    "On Android 14 (SDK 34) or newer use [OfflineModeSyncService] instead",
    ReplaceWith(
        expression = "OfflineModeSyncService",
        "ch.beekeeper.sdk.core.domains.offline.OfflineModeSyncService"
    ), level = DeprecationLevel.WARNING
)
class OfflineModeSyncWorker(
    context: Context,
    params: WorkerParameters,
) : BaseCoroutinesWorker(context, params) {

    @Inject
    lateinit var offlineDataSyncExecutor: OfflineDataSyncExecutor

    @Inject
    lateinit var offlineManifestSyncExecutor: OfflineManifestSyncExecutor

    @Inject
    lateinit var systemNotificationsCreator: SystemNotificationsCreator

    @Inject
    lateinit var workUtil: WorkUtil

    /**
     * Injection runs during construction, so the lateinit fields are set before executeWork or the
     * foreground members can run.
     */
    init {
        provideCoreWorkerSubcomponent(context).inject(this)
    }

    companion object {
        const val TAG = "offline-mode-sync-worker"
    }

    /**
     * Nothing is cached: each access extracts the details from inputData again. When extraction
     * yields null, both foreground members are null too.
     */
    private val notificationDetails: ServiceNotificationDetails?
        get() = inputData.extractNotificationDetails()

    @Deprecated(
        "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        ReplaceWith(
            "OfflineModeSyncService::foregroundNotificationId",
            "ch.beekeeper.sdk.core.domains.files.workers.OfflineModeSyncService"
        ),
        level = DeprecationLevel.WARNING
    )
    /**
     * Uses the same extracted details as the notification below, so the id and the content always
     * come from one input.
     */
    override val foregroundNotificationId: Int?
        get() = notificationDetails?.notificationId

    @Deprecated(
        "On Android 14 (SDK 34) or newer use the user-initiated job for executing the foreground work instead",
        ReplaceWith(
            "OfflineModeSyncService::foregroundNotification",
            "ch.beekeeper.sdk.core.domains.files.workers.OfflineModeSyncService"
        ),
        level = DeprecationLevel.WARNING
    )
    override val foregroundNotification: Notification?
        get() {
            // run makes the details' fields the receiver, so the channel, title resource and icon
            // come from the input data; the title is resolved to a string through the application
            // context.
            return notificationDetails?.run {
                systemNotificationsCreator.createOngoingNotification(
                    channelId = notificationChannelId,
                    title = applicationContext.getString(notificationTitleResId),
                    smallIcon = notificationIconId,
                )
            }
        }

    override suspend fun executeWork(): Result {
        logDebug(
            this,
            OfflineModeSyncTag,
            "[Foreground worker] Starting to observe the offline mode sync execution... " +
                "manifest job: ${offlineManifestSyncExecutor.activeJob}, data sync job: ${offlineDataSyncExecutor.activeJob}"
        )

        // After each await an executor may expose a newer activeJob, so activity is checked again.
        // For example, if only a manifest job existed and it has completed, the loop exits. If a
        // data-sync job has become active by then, another pass awaits it.
        do {
            awaitActiveJobs()
        } while (isAnyServiceStillActive())

        logDebug(
            this,
            OfflineModeSyncTag,
            "[Foreground worker] Finished observing the offline mode sync execution"
        )

        // Reached only when the loop exits normally; if a job fails, awaitAll throws before this
        // line.
        return Result.success()
    }

    private fun isAnyServiceStillActive() =
        offlineManifestSyncExecutor.activeJob?.isActive == true ||
            offlineDataSyncExecutor.activeJob?.isActive == true

    /**
     * Reads both jobs at call time and skips null ones, so when neither is present awaitAll
     * returns immediately.
     */
    private suspend fun awaitActiveJobs() {
        listOfNotNull(
            offlineManifestSyncExecutor.activeJob,
            offlineDataSyncExecutor.activeJob
        ).awaitAll()
    }
}

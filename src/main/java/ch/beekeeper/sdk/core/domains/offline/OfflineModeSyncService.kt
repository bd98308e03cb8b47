/*
 * Keeps a user-initiated job service running while offline-mode sync runs in the manifest and data
 * executors. Dependencies arrive through inject(), and the base class passes notification details
 * to onNotificationDetailsExtracted. Those stored details supply the foreground notification id
 * and its content. doWork keeps awaiting whatever jobs the executors currently expose, and returns
 * only once neither reports an active job.
 */
package ch.beekeeper.sdk.core.domains.offline

import android.app.Notification
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.sdk.core.pushnotifications.SystemNotificationsCreator
import ch.beekeeper.sdk.core.utils.extensions.getContext
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.provideCoreServiceSubcomponent
import ch.beekeeper.sdk.core.utils.workers.BaseUserInitiatedJobService
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import javax.inject.Inject
import kotlinx.coroutines.awaitAll

class OfflineModeSyncService : BaseUserInitiatedJobService() {

    @Inject
    lateinit var offlineDataSyncExecutor: OfflineDataSyncExecutor

    @Inject
    lateinit var offlineManifestSyncExecutor: OfflineManifestSyncExecutor

    @Inject
    lateinit var systemNotificationsCreator: SystemNotificationsCreator

    /**
     * Stays null until onNotificationDetailsExtracted runs, so both foreground getters return null
     * if they are called before then.
     */
    private var notificationDetails: ServiceNotificationDetails? = null

    override val ignoreStartRequestsIfAlreadyRunning = true

    override fun getForegroundNotificationId(): Int? = notificationDetails?.notificationId

    override fun getForegroundNotification(): Notification? {
            // run makes the details the receiver, so the channel, title resource and icon all come
            // from them; the title resource is resolved to text through the application context.
            return notificationDetails?.run {
                systemNotificationsCreator.createOngoingNotification(
                    channelId = notificationChannelId,
                    title = applicationContext.getString(notificationTitleResId),
                    smallIcon = notificationIconId,
                )
            }
        }

    override fun inject() {
        provideCoreServiceSubcomponent(this)
            .inject(this)
    }

    override fun onNotificationDetailsExtracted(notificationDetails: ServiceNotificationDetails) {
        this.notificationDetails = notificationDetails
    }

    override suspend fun doWork() {
        logDebug(
            this,
            OfflineModeSyncTag,
            "[Foreground Service] Starting to observe the offline mode sync execution... " +
                "manifest job: ${offlineManifestSyncExecutor.activeJob}, data sync job: ${offlineDataSyncExecutor.activeJob}"
        )

        // A single await is not enough, because by the time a job finishes an executor may expose
        // a new activeJob, so activity is checked again after each pass. With no jobs at all, the
        // await returns at once and the check ends the loop.
        do {
            awaitActiveJobs()
        } while (isAnyServiceStillActive())

        logDebug(
            this,
            OfflineModeSyncTag,
            "[Foreground Service] Finished observing the offline mode sync execution"
        )
    }

    private fun isAnyServiceStillActive() =
        offlineManifestSyncExecutor.activeJob?.isActive == true ||
            offlineDataSyncExecutor.activeJob?.isActive == true

    /**
     * Takes the jobs present at call time and drops nulls, so an empty list completes immediately;
     * awaitAll rethrows if either job fails.
     */
    private suspend fun awaitActiveJobs() {
        listOfNotNull(
            offlineManifestSyncExecutor.activeJob,
            offlineDataSyncExecutor.activeJob
        ).awaitAll()
    }
}

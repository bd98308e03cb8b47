/*
 * Starts offline-mode syncs only when the offline-mode feature flag is on and the device is
 * connected. It runs either the manifest executor or the data executor. When the app is in the
 * foreground, it also schedules a companion job or worker that shows a sync notification. Both
 * public start methods go through one private helper, which returns null when a check fails and
 * otherwise returns the executor's Deferred. Cancellation is separate: it asks both executors to
 * stop and logs each one that reports a cancellation.
 */
package ch.beekeeper.sdk.ui.domains.offline

import android.os.Build
import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor
import ch.beekeeper.sdk.core.domains.offline.OfflineModeSyncService
import ch.beekeeper.sdk.core.domains.offline.workers.OfflineModeSyncWorker
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.trueOrNull
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.workers.JobId
import ch.beekeeper.sdk.core.utils.workers.JobServiceUtil
import ch.beekeeper.sdk.core.utils.workers.ServiceNotificationDetails
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.ui.R
import javax.inject.Inject
import kotlinx.coroutines.Deferred

class OfflineModeSyncStarter @Inject internal constructor(
    private val jobServiceUtil: JobServiceUtil,
    private val workUtil: WorkUtil,
    private val network: ConnectivityService,
    private val featureFlags: FeatureFlags,
    private val offlineManifestSyncExecutor: OfflineManifestSyncExecutor,
    private val offlineDataSyncExecutor: OfflineDataSyncExecutor,
    private val appLifecycleObserver: AppLifecycleObserver
) {

    /**
     * The getter builds a new ServiceNotificationDetails on every access, so both companion paths
     * get the same id -4, the "system" channel, the title and the icon.
     */
    private val notificationDetails
        get() = ServiceNotificationDetails(
            id = -4,
            channelId = "system",
            titleResId = R.string.notification_title_offline_mode_sync,
            iconResId = R.drawable.ic_sync
        )

    /**
     * This returns null without starting anything when offline mode is disabled or there is no
     * network; forceSync is passed through unchanged in the executor's params.
     */
    fun startOfflineManifestSync(forceSync: Boolean): Deferred<Result<Unit>>? =
        startSyncIfPossible {
            offlineManifestSyncExecutor.start(
                params = OfflineManifestSyncExecutor.Params(forceSync = forceSync)
            )
        }

    /**
     * Starts the [OfflineDataSyncExecutor] to perform the sync work.
     *
     * * **Preconditions:**
     *   * Offline mode is enabled.
     *   * The device has an internet connection.
     *
     * * **If the app is in the foreground:**
     *   * Start the work and a companion ([OfflineModeSyncService] or [OfflineModeSyncWorker],
     *     depending on the Android version) to keep the sync running in the background.
     *
     * * **If the app is in the background:**
     *   * Start the work but not the companion.
    */
    fun startOfflineDataSync(javaScriptEvaluator: JavaScriptEvaluatorType): Deferred<Result<Unit>>? =
        startSyncIfPossible {
            offlineDataSyncExecutor.start(
                params = OfflineDataSyncExecutor.Params(javaScriptEvaluator = javaScriptEvaluator)
            )
        }

    /**
     * The checks run in a fixed order: flag, then network, then start the sync, then the
     * companion. For example, with the flag on, a connection and the app in the background, the
     * executor starts, no companion is scheduled, and its Deferred is still returned.
     */
    private fun startSyncIfPossible(syncStarter: () -> Deferred<Result<Unit>>): Deferred<Result<Unit>>? {
        if (!featureFlags.isOfflineModeEnabled) return null

        if (!network.isConnected) {
            logDebug(OfflineModeSyncTag, "No network connection, not starting the sync.")
            return null
        }

        val result = syncStarter()

        if (!appLifecycleObserver.isAppInForeground) {
            logDebug(
                OfflineModeSyncTag,
                "App is in the background, not starting the foreground service companion."
            )
            return result
        }

        startAssistiveService()
        return result
    }

    private fun startAssistiveService() {
        // On API 34 (UPSIDE_DOWN_CAKE) and above, the companion is a user-initiated job under
        // JobId.OFFLINE_MODE_SYNC. Older versions instead schedule unique work named
        // "offline-mode-sync-worker" with a visible notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            jobServiceUtil.scheduleUserInitiatedJob(
                OfflineModeSyncService::class.java,
                JobId.OFFLINE_MODE_SYNC,
                notificationDetails
            )
        } else {
            workUtil.scheduleUnique(
                OfflineModeSyncWorker::class.java,
                "offline-mode-sync-worker",
                notificationDetails,
                useValidity = true,
                requiresNetwork = false,
                showNotification = true
            )
        }
    }

    /**
     * trueOrNull makes the log run only when an executor's cancel returns true. Each executor is
     * cancelled independently, so the data sync is cancelled even if no manifest sync was active.
     */
    fun cancelActiveSync() {
        offlineManifestSyncExecutor.cancel().trueOrNull()
            ?.let { logDebug(OfflineModeSyncTag, "Cancelled the active offline manifest sync.") }

        offlineDataSyncExecutor.cancel().trueOrNull()
            ?.let { logDebug(OfflineModeSyncTag, "Cancelled the active offline data sync.") }
    }
}

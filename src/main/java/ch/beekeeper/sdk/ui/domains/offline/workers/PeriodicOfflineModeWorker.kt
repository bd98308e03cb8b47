/*
 * Runs as a periodic background worker that starts offline sync and stays alive until the manifest
 * and data executors have no active job left. executeWork asks the initiator to start syncing and
 * waits a fixed grace period. It then awaits whatever jobs the executors expose until none is
 * active. The nested Starter schedules the worker under one unique name only when two feature
 * flags are on, and cancels it by that name.
 */
package ch.beekeeper.sdk.ui.domains.offline.workers

import android.content.Context

import androidx.work.WorkerParameters

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.sdk.core.domains.offline.OfflineDataSyncExecutor
import ch.beekeeper.sdk.core.domains.offline.OfflineManifestSyncExecutor
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.workers.BaseCoroutinesWorker
import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncInitiator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIWorkerSubcomponent

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * Periodic worker which starts to sync data for offline mode.
 * It runs automatically every [Starter.REPEAT_INTERVAL].
 *
 * The worker keeps running via [PeriodicOfflineModeWorker.awaitActiveJobs] as long as
 * the offline mode executors have active jobs.
 */
public class PeriodicOfflineModeWorker(context: Context, params: WorkerParameters) : BaseCoroutinesWorker(context, params) {

    @Inject
    public lateinit var offlineDataSyncExecutor: OfflineDataSyncExecutor

    @Inject
    public lateinit var offlineManifestSyncExecutor: OfflineManifestSyncExecutor

    @Inject
    internal lateinit var offlineModeSyncInitiator: OfflineModeSyncInitiator

    init {
        // Injection runs in the init block, so the lateinit fields are set before executeWork
        // reads them.
        context.provideUIWorkerSubcomponent().inject(this)
    }

    override suspend fun executeWork(): Result {
        logDebug(OfflineModeSyncTag, "Starting the periodic offline mode sync")

        offlineModeSyncInitiator.startSyncNowOrWaitForUserSession()

        // Gives the executors time to create their jobs; without this wait, the loop below could
        // find no job yet and end the work at once.
        delay(EXECUTORS_START_TIMEOUT)

        // A job can start while earlier ones are being awaited, so activity is checked again after
        // each round; the loop ends only once neither executor has an active job.
        do {
            awaitActiveJobs()
        } while (isAnyServiceStillActive())

        logDebug(OfflineModeSyncTag, "Finished the periodic offline mode sync")

        return Result.success()
    }

    private fun isAnyServiceStillActive(): Boolean {
        // A null activeJob counts as not active.
        return offlineManifestSyncExecutor.activeJob?.isActive == true ||
            offlineDataSyncExecutor.activeJob?.isActive == true
    }

    /**
     * Awaits previously executed offline mode sync requests.
     */
    private suspend fun awaitActiveJobs() {
        // With no jobs the list is empty and awaitAll returns at once; if an awaited job fails,
        // awaitAll throws and executeWork does not reach its success result.
        listOfNotNull(
            offlineManifestSyncExecutor.activeJob,
            offlineDataSyncExecutor.activeJob,
        ).awaitAll()
    }

    public companion object {
        private val EXECUTORS_START_TIMEOUT: Duration = 10.seconds
    }

    /**
     * Schedules and cancels the periodic offline mode sync.
     */
    public class Starter @Inject constructor(
        private val workUtil: WorkUtil,
        private val featureFlags: FeatureFlags,
    ) {
        public fun schedulePeriodicSync() {
            // If either flag is off, nothing is scheduled, and any schedule that already exists is
            // left in place.
            if (featureFlags.isOfflineModeEnabled && featureFlags.isOfflineModePeriodicSyncEnabled) {
                // The flex window of 2 hours is a quarter of the 8-hour repeat interval.
                workUtil.schedulePeriodic(
                    PeriodicOfflineModeWorker::class.java,
                    UNIQUE_NAME,
                    REPEAT_INTERVAL,
                    FLEX_INTERVAL,
                    replaceExisting = true,
                )
                logDebug(OfflineModeSyncTag, "Scheduled the periodic offline mode sync")
            }
        }

        public fun cancelPeriodicSync() {
            // Cancels by the same unique name used for scheduling, whatever the feature flags are.
            workUtil.cancelUniqueWorker(UNIQUE_NAME)
            logDebug(OfflineModeSyncTag, "Cancelled the periodic offline mode sync")
        }

        public companion object {
            private const val UNIQUE_NAME: String = "periodic-offline-mode-worker"

            private val REPEAT_INTERVAL: Duration = 8.hours
            private val FLEX_INTERVAL: Duration = 2.hours
        }
    }
}

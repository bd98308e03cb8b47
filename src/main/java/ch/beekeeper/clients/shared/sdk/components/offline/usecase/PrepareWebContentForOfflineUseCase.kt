/*
 * Syncs a user's offline forms web content by checking the manifest's freshness, fetching and
 * processing it into a temp directory, moving that directory into the target, storing the
 * manifests and clearing the temp directory again. The private helpers share one mutable error
 * list, and each later step reads it, so any earlier failure skips the move and store steps. The
 * final temp cleanup still runs after a failure. The whole pass runs under a retry loop and a
 * performance transaction. A final failure is logged and reported to the offline sync error
 * handler.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.network.client.UnauthorizedException
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.extensions.executeWithRetry
import ch.beekeeper.clients.shared.sdk.extensions.isCausedBy
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.OfflineManifestSync

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.getOrNull
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Implementation of the use case for preparing web content for offline use.
 *
 * @property isManifestOutdated Checks if the manifest is outdated.
 * @property fetchManifest Fetches the offline manifest.
 * @property processManifest Processes the offline manifest.
 * @property moveManifestTempDirectoryToTarget Moves the temporary manifest directory to the target.
 * @property cleanManifestDirectory Cleans the manifest directory.
 * @property cleanManifestTempDirectory Cleans the temporary manifest directory.
 * @property storeManifestUseCase Stores the offline manifest.
 * @property offlineSyncErrorHandler Handles errors during offline synchronization.
 * @property performanceTracking Tracks performance metrics.
 */
internal open class PrepareWebContentForOfflineUseCase(
    private val isManifestOutdated: IsManifestOutdatedUseCaseType,
    private val fetchManifest: FetchOfflineManifestUseCaseType,
    private val processManifest: ProcessOfflineManifestUseCaseType,
    private val moveManifestTempDirectoryToTarget: MoveTempToTargetDirectoryUseCaseType,
    private val cleanManifestDirectory: CleanManifestDirectoryUseCaseType,
    private val cleanManifestTempDirectory: CleanManifestTempDirectoryUseCaseType,
    private val storeManifestUseCase: StoreManifestUseCaseType,
    private val offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
    private val performanceTracking: PerformanceTrackingServiceType,
) : PrepareWebContentForOfflineUseCaseType {

    /**
     * The transaction starts inside the runCatching block but outside the retry loop, so one
     * transaction covers every attempt, and it is finished in both the success and failure
     * branches.
     */
    override suspend operator fun invoke(userId: String, forceSync: Boolean): Result<Unit, Throwable> = suspendRunCatching {
        performanceTracking.startTransaction(OfflineManifestSync)

        // Up to MAX_TRY_COUNT attempts, with delays bounded by INITIAL_RETRY_DELAY and
        // MAX_RETRY_DELAY. A retry happens only while shouldRetry accepts the thrown error.
        executeWithRetry(
            times = MAX_TRY_COUNT,
            initialDelay = INITIAL_RETRY_DELAY,
            maxDelay = MAX_RETRY_DELAY,
            retryCondition = ::shouldRetry,
        ) {
            // get() throws the aggregated failure, which is what lets executeWithRetry see it and
            // suspendRunCatching turn it back into a Result.
            prepareWebContentForOffline(userId, forceSync).get()
        }
    }.onSuccess {
        performanceTracking.finishTransaction(OfflineManifestSync)
        logInfo(OfflineModeSyncTag, "Successfully prepared web content for offline use")
    }.onFailure { error ->
        performanceTracking.finishTransaction(
            transaction = OfflineManifestSync,
            status = PerformanceSpanStatusType.InternalError(error),
        )

        logError(OfflineModeSyncTag, "Failed to prepare web content for offline use: ${error.message}")
        // The handler receives the fixed ManifestSyncError rather than the caught error, whose
        // message only reaches the log above.
        offlineSyncErrorHandler.emitError(
            OfflineSyncErrorHandlerType.ErrorType.SYNC_MANIFEST_ERROR,
            ManifestSyncError,
        )
    }

    /**
     * Returns false when isCausedBy matches cancellation, no-internet or unauthorized errors, so
     * these end the retry loop at once.
     */
    private fun shouldRetry(error: Throwable): Boolean {
        return !error.isCausedBy(
            CancellationException::class,
            NoInternetException::class,
            UnauthorizedException::class,
        )
    }

    private suspend fun prepareWebContentForOffline(
        userId: String,
        forceSync: Boolean,
    ): Result<Unit, Throwable> {
        val errors = mutableListOf<Throwable>()

        // A failed freshness check yields null and is treated as outdated, so an unknown state
        // leads to a sync rather than a skip.
        val isOutdated = isManifestOutdated(FORMS_MANIFEST_ENDPOINT, userId).getOrNull() ?: true
        if (!forceSync && !isOutdated) {
            logInfo(OfflineModeSyncTag, "Manifest is up-to-date, skipping processing")
            return Result.success(Unit)
        }

        // A failed cleanup is only recorded and does not stop the fetch, but the recorded error
        // later makes the move and store steps return early.
        val cleanTempCacheResult = cleanManifestTempDirectory(userId)
        (cleanTempCacheResult as? Result.Failure)?.let { errors.add(it.error) }

        val manifests = fetchManifests(errors, userId)

        moveFilesToTargetDirectoryIfPossible(userId, errors)

        // Receives an empty list whenever fetching or processing failed, and in that case it also
        // returns early because errors is non-empty.
        saveTheManifestsIfPossible(errors, manifests)

        // Clean up temporary directory
        when (val cleanResult = cleanManifestTempDirectory(userId)) {
            is Result.Success -> {
                logInfo(OfflineModeSyncTag, "Successfully cleaned up temp cache directory")
            }
            is Result.Failure -> {
                errors.add(cleanResult.error)
            }
        }

        // Only the first collected error becomes the cause, and the others are counted in the
        // message. For example, a failed fetch plus a failed temp cleanup gives "Got 2 error(s)"
        // with the fetch error as the cause.
        return if (errors.isNotEmpty()) {
            Result.failure(
                Throwable(
                    "Failed to prepare web content for offline use. Got ${errors.size} error(s).",
                    errors.first(),
                )
            )
        } else {
            Result.success(Unit)
        }
    }

    /**
     * Adds at most two errors, one for the fetch and one for processing. Processing is skipped
     * when the fetch failed.
     */
    private suspend fun fetchManifests(errors: MutableList<Throwable>, userId: String): List<OfflineManifest> {
        val result = fetchManifest(FORMS_MANIFEST_ENDPOINT, userId)
        if (result is Result.Failure) {
            errors.add(result.error)
            logError(OfflineModeSyncTag, "Failed to fetch offline manifest: ${result.error.message}")
        }

        // Any failure on the way yields an empty list instead of null.
        return result.getOrNull()?.let { manifest ->
            val processResult = processManifest(manifest)
            if (processResult is Result.Failure) {
                errors.add(processResult.error)
                logError(OfflineModeSyncTag, "Failed to process offline manifest: ${processResult.error.message}")
            }
            processResult.getOrNull() ?: emptyList()
        } ?: emptyList()
    }

    /**
     * Returns before touching the target directory if any earlier step failed, so existing offline
     * content is only replaced after a clean fetch.
     */
    private suspend fun moveFilesToTargetDirectoryIfPossible(userId: String, errors: MutableList<Throwable>) {
        if (errors.isNotEmpty()) {
            return
        }

        // The target is emptied before the move. If that fails, the move is not attempted.
        val cleanCacheResult = cleanManifestDirectory(userId)
        if (cleanCacheResult is Result.Failure) {
            errors.add(cleanCacheResult.error)
            return
        }

        // Move files from temp to target directory
        val moveResult = moveManifestTempDirectoryToTarget(userId)
        when (moveResult) {
            is Result.Success -> logInfo(OfflineModeSyncTag, "Successfully moved manifest files to target cache directory")
            is Result.Failure -> errors.add(moveResult.error)
        }
    }

    /**
     * Stores every manifest even after one fails, collecting each failure rather than stopping at
     * the first.
     */
    private suspend fun saveTheManifestsIfPossible(errors: MutableList<Throwable>, manifests: List<OfflineManifest>) {
        if (errors.isNotEmpty()) {
            return
        }

        manifests.forEach { manifest ->
            storeManifestUseCase(manifest).let { result ->
                if (result is Result.Failure) {
                    errors.add(result.error)
                    logError(OfflineModeSyncTag, "Failed to store manifest: ${result.error.message}")
                }
            }
        }
    }

    /**
     * The same endpoint is passed to both the freshness check and the fetch. MAX_TRY_COUNT is the
     * total number of attempts handed to executeWithRetry.
     */
    companion object {
        private const val FORMS_MANIFEST_ENDPOINT = "/forms/offline-manifest.json"
        private const val MAX_TRY_COUNT = 4
        private val INITIAL_RETRY_DELAY = 500.milliseconds
        private val MAX_RETRY_DELAY = 5.seconds
    }
}

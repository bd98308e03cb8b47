/*
 * Clears everything stored offline for one user: the cached manifests, the FINAL and TEMP cache
 * directories, and all pending offline data updates. Each of the four steps returns its own
 * Result, which is logged as soon as it comes back. No result is checked until all four steps have
 * been attempted, so a failure in one step does not stop the later steps from running. The whole
 * body runs inside suspendRunCatching, so the caller gets a single Result<Unit, Throwable>.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.utils.result.assertSuccessOrThrow
import com.github.kittinunf.result.Result

open class PurgeOfflineManifestsUseCaseData(
    private val offlineManifestRepository: OfflineManifestRepositoryType,
    private val offlineCacheRepository: OfflineCacheRepositoryType,
    private val offlineDataUpdateRepository: OfflineDataUpdateRepositoryType
) : PurgeOfflineManifestsDataUseCaseType {
    /**
     * The same userId goes to every repository call, so one call never touches data of any other
     * user.
     */
    override suspend operator fun invoke(userId: String): Result<Unit, Throwable> = suspendRunCatching {

        val manifestResult = offlineManifestRepository.removeCachedOfflineManifests(userId)
        when (manifestResult) {
            is Result.Success ->
                logDebug(OfflineModeSyncTag, "Successfully removed cached offline manifests.")
            is Result.Failure ->
                logError(OfflineModeSyncTag, "Failed to remove cached offline manifests: ${manifestResult.error.message}")
        }

        // FINAL and TEMP are separate directories, so each needs its own removal call and its own
        // logged outcome.
        val finalCacheResult = offlineCacheRepository.removeOfflineCacheDirectory(OfflineCacheRepository.DirectoryType.FINAL, userId)
        when (finalCacheResult) {
            is Result.Success ->
                logDebug(OfflineModeSyncTag, "Successfully removed manifest files from cache directory.")
            is Result.Failure ->
                logError(OfflineModeSyncTag, "Failed to remove files from cache directory: ${finalCacheResult.error.message}")
        }

        val tempCacheResult = offlineCacheRepository.removeOfflineCacheDirectory(OfflineCacheRepository.DirectoryType.TEMP, userId)
        when(tempCacheResult) {
            is Result.Success ->
                logDebug(OfflineModeSyncTag, "Successfully removed manifest files from temp directory.")
            is Result.Failure ->
                logError(OfflineModeSyncTag, "Failed to remove files from temp directory: ${tempCacheResult.error.message}")
        }

        // Pending offline data updates are removed last, after the manifest and cache data.
        val offlineDataUpdateResult = offlineDataUpdateRepository.removeAllOfflineDataUpdates(userId)
        when(offlineDataUpdateResult) {
            is Result.Success ->
                logDebug(OfflineModeSyncTag, "Successfully removed offline data updates.")
            is Result.Failure ->
                logError(OfflineModeSyncTag, "Failed to remove offline data updates: ${offlineDataUpdateResult.error.message}")
        }

        // The results are checked in the same order the steps ran, and only after all of them have
        // been attempted.
        manifestResult.assertSuccessOrThrow()
        finalCacheResult.assertSuccessOrThrow()
        tempCacheResult.assertSuccessOrThrow()
        offlineDataUpdateResult.assertSuccessOrThrow()
    }
}

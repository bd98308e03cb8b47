/*
 * Deletes one user's FINAL offline cache directory through the cache repository. A failure is only
 * logged at info level and the repository's Result is returned unchanged, so the caller can still
 * react to the error.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepository
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure

class CleanManifestDirectoryUseCase(
    private val offlineCacheRepository: OfflineCacheRepositoryType,
) : CleanManifestDirectoryUseCaseType {

    override suspend operator fun invoke(userId: String): Result<Unit, Throwable> {
        // FINAL selects the other directory type from the TEMP one that
        // CleanManifestTempDirectoryUseCase removes with the same user scope.
        return offlineCacheRepository.removeOfflineCacheDirectory(
            directoryType = OfflineCacheRepository.DirectoryType.FINAL,
            userId = userId
        ).onFailure { exception ->
            logInfo(OfflineModeSyncTag, "Failed to clean manifest directory: ${exception.message}")
        }
    }
}

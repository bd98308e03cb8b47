/*
 * Moves a user's downloaded offline files from the temporary directory into the final one through
 * the cache repository, and logs any failure under the offline sync tag.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure

open class MoveManifestTempDirectoryToTargetUseCase(
    private val offlineCacheRepository: OfflineCacheRepositoryType,
) : MoveTempToTargetDirectoryUseCaseType {
    override suspend fun invoke(userId: String): Result<Unit, Throwable> {
        return offlineCacheRepository.moveFilesFromTempToFinalDirectory(userId = userId)
            .onFailure {
                logError(
                    tag = OfflineModeSyncTag,
                    message = "Failed to move files from temp to target directory: ${it.message}"
                )
            }
    }
}

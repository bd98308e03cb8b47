package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Removes the user's TEMP offline cache directory.
 */
interface CleanManifestTempDirectoryUseCaseType {
    suspend operator fun invoke(userId: String): Result<Unit, Throwable>
}

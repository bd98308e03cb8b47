package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Removes the user's FINAL offline cache directory.
 */
interface CleanManifestDirectoryUseCaseType {
    suspend operator fun invoke(userId: String): Result<Unit, Throwable>
}

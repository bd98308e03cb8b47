package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Removes everything kept offline for the user.
 */
interface PurgeOfflineManifestsDataUseCaseType {
    suspend operator fun invoke(userId: String): Result<Unit, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Removes the stored offline data update [key] of the user; with [waitForSynced] only once a
 * running send of the updates has ended.
 */
interface RemoveOfflineDataUseCaseType {
    suspend operator fun invoke(userId: String, key: String, waitForSynced: Boolean): Result<Unit, Throwable>
}

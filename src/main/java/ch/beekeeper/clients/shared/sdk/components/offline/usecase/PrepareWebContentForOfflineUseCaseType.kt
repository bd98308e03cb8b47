package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Syncs the offline web content of the user; without [forceSync] only when the stored manifest
 * is outdated.
 */
interface PrepareWebContentForOfflineUseCaseType {
    suspend operator fun invoke(userId: String, forceSync: Boolean): Result<Unit, Throwable>
}

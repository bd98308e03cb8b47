package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Starts the offline manifest sync and tells how it ended.
 */
interface SyncManifestUseCaseType {
    suspend operator fun invoke(): Result<Unit, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import com.github.kittinunf.result.Result

/**
 * Whether the stored manifest of the endpoint is missing or too old.
 */
interface IsManifestOutdatedUseCaseType {
    suspend operator fun invoke(manifestEndpoint: String, userId: String): Result<Boolean, Throwable>
}

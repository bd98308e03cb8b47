/*
 * Checks whether the stored offline manifest for one user and endpoint is outdated by passing the
 * call straight to the manifest repository, whose Result is returned unchanged.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType

import com.github.kittinunf.result.Result

open class IsManifestOutdatedUseCase(
    private val offlineManifestRepository: OfflineManifestRepositoryType,
) : IsManifestOutdatedUseCaseType {
    override suspend fun invoke(manifestEndpoint: String, userId: String): Result<Boolean, Throwable> {
        return offlineManifestRepository.isOutdated(manifestEndpoint = manifestEndpoint, userId = userId)
    }
}

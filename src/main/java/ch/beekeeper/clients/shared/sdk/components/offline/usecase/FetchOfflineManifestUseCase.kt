/*
 * Fetches a user's offline manifest from the given endpoint by passing both arguments unchanged to
 * the manifest repository and returning its Result as is.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType
import com.github.kittinunf.result.Result

class FetchOfflineManifestUseCase(
    private val offlineManifestRepository: OfflineManifestRepositoryType,
) : FetchOfflineManifestUseCaseType {

    override suspend operator fun invoke(
        manifestEndpoint: String,
        userId: String,
    ): Result<OfflineManifest, Throwable> {
        // This class adds no retry, caching or logging.
        return offlineManifestRepository.fetchOfflineManifest(manifestEndpoint, userId)
    }
}

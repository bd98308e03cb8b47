/*
 * Exposes manifest storage as a suspending use case that hands the manifest to the repository and
 * does nothing else.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineManifestRepositoryType
import com.github.kittinunf.result.Result

/**
 * Persists the given offline manifest through the offline manifest repository.
 */
internal open class StoreManifestUseCase(
    private val offlineManifestRepository: OfflineManifestRepositoryType
) : StoreManifestUseCaseType {

    /**
     * The repository's Result is returned unchanged, with no mapping or retry.
     */
    override suspend fun invoke(manifest: OfflineManifest): Result<Unit, Throwable> =
        offlineManifestRepository.storeOfflineManifest(manifest)
}

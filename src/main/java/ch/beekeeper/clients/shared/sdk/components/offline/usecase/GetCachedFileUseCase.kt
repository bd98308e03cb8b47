/*
 * Reads the cached file for a resource URL and user from the offline cache repository, returning
 * the repository's Result directly with no network fallback or error handling in this class.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.cache.OfflineCacheRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.models.CachedFile
import com.github.kittinunf.result.Result

class GetCachedFileUseCase(
    private val offlineCacheRepository: OfflineCacheRepositoryType,
) : GetCachedFileUseCaseType {

    override suspend operator fun invoke(resourceUrl: String, userId: String): Result<CachedFile, Throwable> {
        return offlineCacheRepository.readFromOfflineCache(resourceUrl = resourceUrl, userId = userId)
    }
}

/*
 * Stores one offline data update by delegating straight to the update repository, adding no
 * validation, logging or error handling of its own.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import com.github.kittinunf.result.Result

class CommitOfflineDataUseCase(
    private val offlineDataUpdateRepository: OfflineDataUpdateRepositoryType
) : CommitOfflineDataUseCaseType {
    override suspend fun invoke(data: OfflineDataUpdate): Result<Unit, Throwable> {
        // The repository's Result is returned as is.
        return offlineDataUpdateRepository.storeOfflineDataUpdate(data)
    }
}

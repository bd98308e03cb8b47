package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import com.github.kittinunf.result.Result

/**
 * Stores an offline data update until it is sent.
 */
interface CommitOfflineDataUseCaseType {
    suspend operator fun invoke(data: OfflineDataUpdate): Result<Unit, Throwable>
}

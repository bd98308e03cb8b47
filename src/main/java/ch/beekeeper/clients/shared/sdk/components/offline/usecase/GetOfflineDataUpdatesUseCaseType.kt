package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import com.github.kittinunf.result.Result

/**
 * The stored offline data updates of [type] of the current user.
 */
interface GetOfflineDataUpdatesUseCaseType {
    suspend operator fun invoke(type: String): Result<List<OfflineDataUpdate>, Throwable>
}

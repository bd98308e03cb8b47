/*
 * Looks up the current user, then loads that user's offline data updates of the given type from
 * the update repository. A failed user lookup short-circuits with its error. Any exception thrown
 * by either call is caught and returned as a failure, so callers always receive a Result.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.config.models.CurrentUser
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineDataUpdate
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import com.github.kittinunf.result.Result

class GetOfflineDataUpdatesUseCase(
    private val offlineDataUpdateRepository: OfflineDataUpdateRepositoryType,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType,
) : GetOfflineDataUpdatesUseCaseType {
    override suspend fun invoke(type: String): Result<List<OfflineDataUpdate>, Throwable> {
        return try {
            when (val userResult = getCurrentUserUseCase.invoke()) {
                is Result.Success -> {
                    val user: CurrentUser = userResult.value
                    // The userId always comes from the current user and is never supplied by the
                    // caller.
                    offlineDataUpdateRepository.getOfflineDataUpdates(type, userId = user.userId)
                }
                is Result.Failure -> Result.failure(userResult.error)
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

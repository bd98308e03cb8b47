/*
 * Resets the offline sync error handler and reports only whether that reset finished without
 * throwing, turning any exception into a false flag instead of letting it propagate.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.isSuccess

class AccountResetServicesUseCase(
    private val offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
) : AccountResetServicesUseCaseType {

    override operator fun invoke(): AccountResetServicesUseCaseType.Result {
        val result = try {
            offlineSyncErrorHandler.reset()
            Result.success(Unit)
        } catch (e: Throwable) {
            // The exception itself is dropped, so callers see only isSuccess false.
            Result.failure(e)
        }

        return AccountResetServicesUseCaseType.Result(isSuccess = result.isSuccess())
    }
}

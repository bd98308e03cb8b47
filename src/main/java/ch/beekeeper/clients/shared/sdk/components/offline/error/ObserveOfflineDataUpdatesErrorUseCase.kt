/*
 * Exposes data-update sync failures as a Flow of SendOfflineDataError, taken from the handler's
 * SYNC_DATA_UPDATE_ERROR observer.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.error

import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType.SYNC_DATA_UPDATE_ERROR
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SendOfflineDataError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveOfflineDataUpdatesErrorUseCase(
    private val offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
) : ObserveOfflineDataUpdatesErrorUseCaseType {

    override fun invoke(): Flow<SendOfflineDataError> {
        return offlineSyncErrorHandler
            .getObserver(SYNC_DATA_UPDATE_ERROR)
            .map { error -> error as? SendOfflineDataError ?: SendOfflineDataError(0) }
    }
}

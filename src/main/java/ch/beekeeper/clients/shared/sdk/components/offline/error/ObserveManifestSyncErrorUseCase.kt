/*
 * Exposes manifest sync failures as a Flow by asking the shared error handler for its
 * SYNC_MANIFEST_ERROR observer.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.error

import ch.beekeeper.clients.shared.sdk.components.offline.error.OfflineSyncErrorHandlerType.ErrorType.SYNC_MANIFEST_ERROR

import kotlinx.coroutines.flow.Flow

class ObserveManifestSyncErrorUseCase(
    private val offlineSyncErrorHandler: OfflineSyncErrorHandlerType,
) : ObserveManifestSyncErrorUseCaseType {

    override fun invoke(): Flow<Throwable> {
        return offlineSyncErrorHandler.getObserver(SYNC_MANIFEST_ERROR)
    }
}

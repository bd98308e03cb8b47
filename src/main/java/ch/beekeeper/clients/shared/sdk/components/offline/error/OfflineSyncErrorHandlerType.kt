package ch.beekeeper.clients.shared.sdk.components.offline.error

import kotlinx.coroutines.flow.Flow

/**
 * Publishes the errors of the offline syncs, one observer per [ErrorType], so the UI can tell the
 * user about them without being flooded.
 */
interface OfflineSyncErrorHandlerType {

    enum class ErrorType {
        SYNC_MANIFEST_ERROR,
        SYNC_DATA_UPDATE_ERROR,
    }

    fun getObserver(errorType: ErrorType): Flow<Throwable>

    fun emitError(type: ErrorType, error: Throwable)

    /**
     * Forgets when the last error of [errorType] was published.
     */
    fun reset(errorType: ErrorType)

    /**
     * Forgets when the last error of every type was published, e.g. when the account changes.
     */
    fun reset()
}

/*
 * Removes one pending offline data update, chosen by key and userId. When the caller asks, it
 * first waits until the sync status observer reports synced. The repository's Result is logged and
 * then returned unchanged.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.repository.OfflineDataUpdateRepositoryType
import ch.beekeeper.clients.shared.sdk.components.offline.utils.OfflineDataSyncStatusObserverType
import com.github.kittinunf.result.Result

internal open class RemoveOfflineDataUseCase(
    private val offlineDataUpdateRepository: OfflineDataUpdateRepositoryType,
    private val offlineDataSyncStatusObserver: OfflineDataSyncStatusObserverType,
) : RemoveOfflineDataUseCaseType {

    override suspend operator fun invoke(
        userId: String,
        key: String,
        waitForSynced: Boolean
    ): Result<Unit, Throwable> {
        // When waitForSynced is false, the removal runs at once, without checking the sync state.
        if (waitForSynced) {
            offlineDataSyncStatusObserver.waitForSynced()
        }

        return removeOfflineDataUpdateByKey(key, userId)
    }

    /**
     * The also block only logs, so the repository's Result goes back to the caller as it is. The
     * repository takes key first and userId second.
     */
    private suspend fun removeOfflineDataUpdateByKey(key: String, userId: String): Result<Unit, Throwable> =
        offlineDataUpdateRepository.removeOfflineDataUpdateByKey(key, userId).also { result ->
            when (result) {
                is Result.Success -> logDebug(OfflineModeSyncTag, "Removed offline data update with key $key from cache")
                is Result.Failure -> logError(OfflineModeSyncTag, "Failed to remove offline data update with key $key, error: ${result.error.message}")
            }
        }
}

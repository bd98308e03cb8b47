/*
 * Holds the latest sync state in a state flow and lets callers suspend until no sync is running.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal open class OfflineDataSyncStatusObserver : OfflineDataSyncStatusObserverType {
    private val syncState = MutableStateFlow<SyncState>(SyncState.Idle)

    /**
     * Every state except Syncing counts as completed, including Error.
     */
    private fun hasCompletedSync(state: SyncState) =
        state is SyncState.Idle || state is SyncState.Synced || state is SyncState.Error

    override fun emit(state: SyncState) {
        syncState.tryEmit(state)
    }

    override suspend fun waitForSynced() {
        syncState.first { hasCompletedSync(it) }
    }
}

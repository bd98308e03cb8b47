/*
 * Holds the inbox sync state in a StateFlow that starts at OUT_OF_SYNC and exposes it both as a
 * flow and as a current value. Each update replaces the value and logs it under the sync tag.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import ch.beekeeper.clients.shared.sdk.components.logging.logDebug

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class InboxSyncMonitor : InboxSyncMonitorType {

    private val _stateChanges = MutableStateFlow(InboxSyncMonitorType.SyncState.OUT_OF_SYNC)

    override val stateChanges: Flow<InboxSyncMonitorType.SyncState>
        get() = _stateChanges.asStateFlow()

    override val state: InboxSyncMonitorType.SyncState
        get() = _stateChanges.value

    override fun updateSyncState(state: InboxSyncMonitorType.SyncState) {
        // StateFlow skips values equal to the current one, so setting the same state again does
        // not re-emit, though it is still logged.
        _stateChanges.value = state
        logDebug(SyncTag, "Inbox sync state changed to: $state")
    }

}

package ch.beekeeper.clients.shared.sdk.components.chats

import kotlinx.coroutines.flow.Flow

/**
 * Where the sync of the chat inbox stands.
 */
interface InboxSyncMonitorType {

    val stateChanges: Flow<SyncState>

    val state: SyncState

    fun updateSyncState(state: SyncState)

    /**
     * The user sees an up-to-date inbox once its first page is in, even while the rest syncs.
     */
    fun isSyncedFromUserPerspective(): Boolean =
        state == SyncState.FIRST_INBOX_PAGE_READY || state == SyncState.SYNCED

    /**
     * A sync runs and the user's first inbox page is not in yet.
     */
    fun isSyncing(): Boolean =
        state == SyncState.STARTED || state == SyncState.FIRST_ARCHIVE_PAGE_READY

    enum class SyncState {
        OUT_OF_SYNC,
        STARTED,
        FIRST_ARCHIVE_PAGE_READY,
        FIRST_INBOX_PAGE_READY,
        SYNCED,
    }
}

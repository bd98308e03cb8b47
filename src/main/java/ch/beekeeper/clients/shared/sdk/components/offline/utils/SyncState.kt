/*
 * Sync lifecycle states; Error carries the throwable that made the sync fail.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.utils

internal sealed class SyncState {
    object Idle : SyncState()
    object Syncing : SyncState()
    object Synced : SyncState()
    data class Error(val throwable: Throwable) : SyncState()
}

/*
 * Wraps a Completable so the sync monitor follows its lifecycle: STARTED on subscribe, OUT_OF_SYNC
 * on dispose, and SYNCED when it completes or errors, since doOnTerminate fires for both.
 */
package ch.beekeeper.features.chat.extensions

import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType.SyncState

import io.reactivex.CompletableTransformer

internal fun InboxSyncMonitorType.getSyncingTransformer(): CompletableTransformer {
    return CompletableTransformer { upstream ->
        upstream
            .doOnSubscribe { updateSyncState(SyncState.STARTED) }
            .doOnDispose { updateSyncState(SyncState.OUT_OF_SYNC) }
            .doOnTerminate { updateSyncState(SyncState.SYNCED) }
    }
}

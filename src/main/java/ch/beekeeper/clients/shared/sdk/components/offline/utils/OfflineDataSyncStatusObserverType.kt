package ch.beekeeper.clients.shared.sdk.components.offline.utils

/**
 * Tells where the sending of the offline data updates stands, so a removal can wait until a
 * running send has ended.
 */
internal interface OfflineDataSyncStatusObserverType {
    fun emit(state: SyncState)

    /**
     * Suspends while a send is running.
     */
    suspend fun waitForSynced()
}

package ch.beekeeper.clients.shared.sdk.components.streams.sync.service

/**
 * Keeps the streams, their recent posts, comments and images on the device for offline use.
 */
interface StreamsSyncServiceType {
    /**
     * Starts a sync unless one is running or the last one ended only moments ago.
     */
    fun start()

    /**
     * Cancels a running sync.
     */
    fun stop()

    /**
     * Forgets the last sync of every user, e.g. after the offline content was purged.
     */
    fun resetTimestampForAllUsers()
}

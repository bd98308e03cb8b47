package ch.beekeeper.clients.shared.sdk.utils.timestampevents.dao

import ch.beekeeper.clients.shared.database.TimestampBasedEventModel

/**
 * The last time of each event type, one per type and user.
 */
interface TimestampBasedEventModelDao {
    suspend fun saveTimestampBasedEvent(model: TimestampBasedEventModel)

    suspend fun getTimestampBasedEvent(type: String, userId: String): TimestampBasedEventModel?

    suspend fun removeTimestampBasedEvent(type: String, userId: String)

    suspend fun removeTimestampBasedEventForAllUsers(type: String)
}

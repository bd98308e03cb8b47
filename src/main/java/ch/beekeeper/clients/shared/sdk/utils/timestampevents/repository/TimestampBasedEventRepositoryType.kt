package ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository

import ch.beekeeper.clients.shared.sdk.utils.timestampevents.models.TimestampBasedEvent
import com.github.kittinunf.result.Result

/**
 * When an event of a type (e.g. the last streams sync) last happened for the current user.
 */
interface TimestampBasedEventRepositoryType {
    /**
     * The stored event of [type], or null when there is none.
     */
    suspend fun fetchTimestampBasedEvent(type: String): Result<TimestampBasedEvent?, Throwable>

    /**
     * Records that an event of [type] happens now.
     */
    suspend fun storeTimestampBasedEvent(type: String): Result<Unit, Throwable>

    suspend fun removeTimestampBasedEventForCurrentUser(type: String): Result<Unit, Throwable>

    suspend fun removeTimestampBasedEventForAllUsers(type: String): Result<Unit, Throwable>
}

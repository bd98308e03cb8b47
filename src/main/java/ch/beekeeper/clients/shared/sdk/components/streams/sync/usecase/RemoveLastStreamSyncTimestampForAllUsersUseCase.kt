/*
 * Clears the last stream sync timestamp record for every user through the repository, using the
 * same key literal as the get and save use cases.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository.TimestampBasedEventRepositoryType

import com.github.kittinunf.result.Result

internal open class RemoveLastStreamSyncTimestampForAllUsersUseCase(
    open val repository: TimestampBasedEventRepositoryType,
) : RemoveLastStreamSyncTimestampForAllUsersUseCaseType {
    /**
     * Returns the repository's result directly, without remapping.
     */
    override suspend fun invoke(): Result<Unit, Throwable> =
        repository.removeTimestampBasedEventForAllUsers(LAST_STREAM_SYNC_TIMESTAMP_KEY)

    private companion object {
        const val LAST_STREAM_SYNC_TIMESTAMP_KEY = "last_stream_sync_timestamp"
    }
}

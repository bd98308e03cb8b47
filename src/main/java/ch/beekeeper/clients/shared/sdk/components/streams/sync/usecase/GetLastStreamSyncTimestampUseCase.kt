/*
 * Reads when streams were last synced by looking up the timestamp event stored under a fixed key.
 * The save and remove use cases each declare the same key literal, so all three must stay equal to
 * share one record.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository.TimestampBasedEventRepositoryType

import com.github.kittinunf.result.Result

import kotlinx.datetime.LocalDateTime

internal open class GetLastStreamSyncTimestampUseCase(
    open val repository: TimestampBasedEventRepositoryType,
) : GetLastStreamSyncTimestampUseCaseType {
    /**
     * A success that carries no event gives a null timestamp instead of an error; a failure passes
     * the repository's error through unchanged.
     */
    override suspend fun invoke(): Result<LocalDateTime?, Throwable> =
        when (val result = repository.fetchTimestampBasedEvent(LAST_STREAM_SYNC_TIMESTAMP_KEY)) {
            is Result.Success -> Result.success(result.value?.timestamp)
            is Result.Failure -> Result.failure(result.error)
        }

    companion object {
        private const val LAST_STREAM_SYNC_TIMESTAMP_KEY = "last_stream_sync_timestamp"
    }
}

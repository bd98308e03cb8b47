/*
 * Records a stream sync by storing a timestamp event under the shared key. Only the key is passed,
 * so the repository chooses the time that is stored.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository.TimestampBasedEventRepositoryType

import com.github.kittinunf.result.Result

internal open class SaveLastStreamSyncTimestampUseCase(
    open val repository: TimestampBasedEventRepositoryType,
) : SaveLastStreamSyncTimestampUseCaseType {
    override suspend fun invoke(): Result<Unit, Throwable> =
        repository.storeTimestampBasedEvent(LAST_STREAM_SYNC_TIMESTAMP_KEY)

    companion object {
        private const val LAST_STREAM_SYNC_TIMESTAMP_KEY = "last_stream_sync_timestamp"
    }
}

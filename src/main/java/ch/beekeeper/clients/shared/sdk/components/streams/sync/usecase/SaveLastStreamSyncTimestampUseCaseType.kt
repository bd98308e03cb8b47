package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import com.github.kittinunf.result.Result

/**
 * Records that the streams were synced completely now.
 */
interface SaveLastStreamSyncTimestampUseCaseType {
    suspend operator fun invoke(): Result<Unit, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import com.github.kittinunf.result.Result
import kotlinx.datetime.LocalDateTime

/**
 * When the streams were last synced completely (UTC), or null if never.
 */
interface GetLastStreamSyncTimestampUseCaseType {
    suspend operator fun invoke(): Result<LocalDateTime?, Throwable>
}

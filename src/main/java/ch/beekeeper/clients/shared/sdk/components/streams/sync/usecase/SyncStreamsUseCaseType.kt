package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result

/**
 * First step of the streams sync: fetches and stores the streams.
 */
interface SyncStreamsUseCaseType {
    suspend operator fun invoke(): Result<List<Stream>, Throwable>
}

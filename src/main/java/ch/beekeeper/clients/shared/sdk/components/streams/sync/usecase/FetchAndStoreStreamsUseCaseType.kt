package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import com.github.kittinunf.result.Result

/**
 * Fetches the user's streams from the server and stores them on the device (done by the app).
 */
interface FetchAndStoreStreamsUseCaseType {
    suspend operator fun invoke(): Result<List<Stream>, Throwable>
}

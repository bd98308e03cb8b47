/*
 * Fetches all streams with a single GET to the streams path through the shared NetworkClient,
 * which returns a Result of StreamsDTO or a Throwable.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.models.StreamsDTO
import com.github.kittinunf.result.Result
import io.ktor.client.request.headers
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.path

internal open class StreamServiceImpl(private val networkClient: NetworkClient) : StreamService {

    companion object {
        private const val HEADER_STREAMS_ACCEPT_V2 = "application/vnd.io.beekeeper.streams+json;version=2"
        private const val STREAM_PATH = "streams"
    }

    override suspend fun getAll(): Result<StreamsDTO, Throwable> {
        return networkClient.get {
            contentType(ContentType.Application.Json)
            url {
                path(STREAM_PATH)
            }
            headers {
                // Asks for the version 2 streams media type, so the response is expected in that
                // format and decoded as StreamsDTO.
                append(HttpHeaders.Accept, HEADER_STREAMS_ACCEPT_V2)
            }
        }
    }
}

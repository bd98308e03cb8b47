package ch.beekeeper.clients.shared.sdk.components.offline.models

import io.ktor.http.HttpStatusCode

/**
 * A file downloaded for the offline cache, with the status and headers it was answered with, so
 * a later read from the cache can answer the same way.
 */
class FetchedFile(
    val data: ByteArray,
    val statusCode: HttpStatusCode,
    val headers: Map<String, List<String>>,
    val url: String,
) {
    val responseCode: HttpStatusCode
        get() = statusCode
}

/*
 * Network client failure that also carries an HTTP status code.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

import io.ktor.http.HttpStatusCode

class NetworkException(
    val statusCode: HttpStatusCode,
    message: String
) : NetworkClientException(message)

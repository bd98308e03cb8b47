/*
 * Closed hierarchy of network client failures; subclasses must share this package.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

sealed class NetworkClientException(message: String) : Throwable(message)

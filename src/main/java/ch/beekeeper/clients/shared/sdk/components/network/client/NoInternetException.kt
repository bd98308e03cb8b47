/*
 * Singleton failure for no connectivity; every use shares one instance.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

object NoInternetException : NetworkClientException("No internet connection")

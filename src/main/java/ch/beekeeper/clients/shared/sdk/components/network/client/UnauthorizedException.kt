/*
 * Singleton failure for rejected authorization; every use shares one instance.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

object UnauthorizedException : NetworkClientException("Unauthorized")

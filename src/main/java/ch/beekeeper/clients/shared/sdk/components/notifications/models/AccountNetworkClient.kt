/*
 * Pairs a user ID with a NetworkClient in one immutable value compared by both fields.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.models

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient

internal data class AccountNetworkClient(
    val userID: String,
    val networkClient: NetworkClient,
)

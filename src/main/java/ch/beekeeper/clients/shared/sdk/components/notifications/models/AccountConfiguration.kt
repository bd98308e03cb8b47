/*
 * Pairs a user ID with a network tenant configuration in one immutable value compared by both
 * fields.
 */
package ch.beekeeper.clients.shared.sdk.components.notifications.models

import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig

internal data class AccountConfiguration(
    val userID: String,
    val networkTenantConfig: NetworkTenantConfig,
)

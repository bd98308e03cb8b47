package ch.beekeeper.clients.shared.sdk.components.network.client

import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig

/**
 * Gives the tenant that the requests currently go to; null before any tenant was set.
 */
interface NetworkTenantConfigProviderType {
    val tenantConfig: NetworkTenantConfig?
}

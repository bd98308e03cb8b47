/*
 * Bundles the current user and the tenant's settings into one immutable, value-compared config.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class ClientConfig(
    val currentUser: CurrentUser,
    val tenantConfig: TenantConfig
)

/*
 * Groups feature flags, general settings and credentials; all three are required and non-null.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class TenantConfig(
    val featureFlags: FeatureFlags,
    val general: General,
    val credentials: Credentials
)

/*
 * Holds a single required boolean switch, contactBeekeeperSupportEnabled, with no default value.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class FeatureFlags(
    val contactBeekeeperSupportEnabled: Boolean
)

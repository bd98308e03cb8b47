/*
 * Onboarding permission flag, which defaults to false when not set.
 */
package ch.beekeeper.sdk.core.client.v2.dto

data class BeekeeperPermissionsDTO(
    val onboarding: Boolean = false,
)

/*
 * Carries the single status string decoded from a mark-post-as-read network response.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MarkPostAsReadResponseDTO(
    val status: String,
)

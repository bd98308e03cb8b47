/*
 * Serializable membership with a status string and the list of permission strings granted.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class StreamMembershipDTO(
    val membership: String,
    val permission: List<String>,
)

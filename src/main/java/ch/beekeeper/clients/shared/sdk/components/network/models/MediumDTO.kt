/*
 * Network model for a medium and its list of versions, decoded with kotlinx.serialization.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MediumDTO(
    val url: String?,
    val name: String = "",
    val height: Int = 0,
    val width: Int = 0,
    val versions: List<MediumVersionDTO> = listOf(),
)

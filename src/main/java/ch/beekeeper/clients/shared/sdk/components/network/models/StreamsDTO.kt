package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.Serializable

/**
 * The streams the current user is a member of.
 */
@Serializable
internal data class StreamsDTO(
    val streams: List<StreamDTO> = emptyList(),
)

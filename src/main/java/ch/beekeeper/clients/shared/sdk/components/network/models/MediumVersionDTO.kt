package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.Serializable

/**
 * One size of an image; missing dimensions decode as 0.
 */
@Serializable
internal data class MediumVersionDTO(
    val url: String? = null,
    val name: String = "",
    val height: Int = 0,
    val width: Int = 0,
)

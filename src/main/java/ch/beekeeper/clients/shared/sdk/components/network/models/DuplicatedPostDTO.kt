package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One copy of a duplicated post: the copy's id and the stream it was posted to.
 */
@Serializable
data class DuplicatedPostDTO(
    val id: String,
    @SerialName("stream_id")
    val streamId: String,
)

package ch.beekeeper.clients.shared.sdk.components.posts.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A link attached to a post, with the preview the server made of its page.
 */
@Serializable
data class Link(
    val url: String = "",
    val title: String = "",
    val description: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
)

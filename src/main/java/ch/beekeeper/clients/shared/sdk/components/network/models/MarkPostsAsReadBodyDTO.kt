package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encodes as {"post_ids":["1","2"]}.
 */
@Serializable
internal data class MarkPostsAsReadBodyDTO(@SerialName("post_ids") val postIds: List<String>)

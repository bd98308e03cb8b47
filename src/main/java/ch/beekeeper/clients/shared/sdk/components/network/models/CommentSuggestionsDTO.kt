package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.Serializable

/**
 * Comment texts the server suggests for a post.
 */
@Serializable
data class CommentSuggestionsDTO(
    val suggestions: List<String> = emptyList(),
)

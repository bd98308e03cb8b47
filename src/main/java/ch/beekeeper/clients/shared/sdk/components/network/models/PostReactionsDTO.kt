package ch.beekeeper.clients.shared.sdk.components.network.models

import ch.beekeeper.clients.shared.sdk.components.network.client.serializers.InstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the reactions to a post, newest first; [hasMore] tells whether older ones follow.
 */
@Serializable
internal data class PostReactionsDTO(
    val reactions: List<PostReactionDTO> = emptyList(),
    @SerialName("has_more")
    val hasMore: Boolean = false,
)

/**
 * Who reacted with which emoji, and when.
 */
@Serializable
internal data class PostReactionDTO(
    val profile: ProfileDTO,
    val emoji: String,
    @SerialName("reaction_key")
    val reactionKey: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @Serializable(InstantSerializer::class)
    val created: Instant? = null,
)

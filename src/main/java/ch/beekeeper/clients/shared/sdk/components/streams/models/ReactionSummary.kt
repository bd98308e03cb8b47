package ch.beekeeper.clients.shared.sdk.components.streams.models

import kotlinx.serialization.Serializable

/**
 * How many users reacted to a post with one [reaction]; a summary without reaction stands for
 * all reactions of the post.
 */
@Serializable
data class ReactionSummary(
    val count: Int? = null,
    val reaction: PostReaction? = null,
)

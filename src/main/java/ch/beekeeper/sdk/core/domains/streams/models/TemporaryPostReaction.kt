package ch.beekeeper.sdk.core.domains.streams.models

/**
 * The reaction the user just gave to a post, before the server confirms it.
 */
data class TemporaryPostReaction(
    val postId: Int,
    val emoji: String?,
    val name: String?,
    val cldrShortName: String?,
)

package ch.beekeeper.clients.shared.sdk.components.posts.models

/**
 * A mention in a post or comment: the [key] that stands in the text for the mentioned user, and
 * the name shown in its place ([value]).
 */
data class StreamMention(
    val key: String,
    val value: String,
)

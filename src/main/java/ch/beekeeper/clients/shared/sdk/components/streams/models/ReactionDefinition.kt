package ch.beekeeper.clients.shared.sdk.components.streams.models

/**
 * One of the reactions a user can give: its emoji, the name shown for it and the key the server
 * knows it by.
 */
data class ReactionDefinition(
    val emoji: String,
    val displayName: String? = null,
    val reactionKey: String? = null,
)

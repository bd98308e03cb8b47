package ch.beekeeper.clients.shared.sdk.components.streams.models

/**
 * A stream of posts. [iconPath] is the URL of its cover image; [canPostTo] tells whether the
 * current user may post into it.
 */
data class Stream(
    val id: String,
    val name: String,
    val description: String? = null,
    val iconPath: String? = null,
    val canPostTo: Boolean = false,
)

package ch.beekeeper.clients.shared.sdk.components.posts.models

import kotlinx.serialization.Serializable

/**
 * The language the server detected for a post or comment, and whether it can be translated.
 */
@Serializable
data class LanguageInformation(
    val language: String? = null,
    val translatable: Boolean = false,
)

/*
 * Describes the current user; omitted fields default to empty strings, false, or a null image URL.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class CurrentUser(
    val displayName: String = "",
    val isAdmin: Boolean = false,
    val userId: String = "",
    val imageUrl: String? = null
)

/*
 * Immutable network form of an app update, carrying its version string and url.
 */
package ch.beekeeper.sdk.core.domains.status.dtos

data class UpdateDTO(
    val version: String = "",
    val url: String = "",
)

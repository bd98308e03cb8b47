/*
 * Serializable pair of nullable longs that decode to null when missing from the input.
 */
package ch.beekeeper.clients.shared.sdk.components.files.models

import kotlinx.serialization.Serializable

@Serializable
data class MediaProgress(
    val started: Long? = null,
    val eta: Long? = null
)

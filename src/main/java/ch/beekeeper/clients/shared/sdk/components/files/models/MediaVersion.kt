/*
 * Describes one version of a media file; any field missing from decoded input becomes null, empty
 * or zero.
 */
package ch.beekeeper.clients.shared.sdk.components.files.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaVersion(
    val url: String? = null,
    val name: String = "",
    val height: Int = 0,
    val width: Int = 0,
    @SerialName("media_type") val mediaType: String? = null,
)

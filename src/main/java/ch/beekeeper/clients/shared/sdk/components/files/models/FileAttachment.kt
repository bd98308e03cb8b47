/*
 * Serializable model of an attached file, whose defaults let decoding succeed when fields are
 * absent.
 */
package ch.beekeeper.clients.shared.sdk.components.files.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FileAttachment(
    val id: Int = 0,
    val url: String = "",
    val name: String = "",
    val size: Long? = null,
    @SerialName("media_type")
    val mediaType: String? = null,
    @SerialName("usage_type")
    val usageTypeString: String? = null,
    @Transient
    val isUploading: Boolean = false
)

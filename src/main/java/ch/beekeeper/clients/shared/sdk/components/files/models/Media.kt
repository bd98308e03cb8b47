/*
 * Describes a media record decoded from JSON. Every field is nullable and defaults to null, so
 * absent keys are tolerated, and snake_case keys map through SerialName. The raw usage string is
 * parsed into a FileUsageType, which the image and video flags read.
 */
package ch.beekeeper.clients.shared.sdk.components.files.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Media(
    val duration: Long? = null,
    val height: Int? = null,
    val width: Int? = null,
    val id: Int? = null,
    @SerialName("media_type")
    val mediaType: String? = null,
    val name: String? = null,
    val size: Long? = null,
    val status: String? = null,
    @SerialName("tenantid")
    val tenantId: Int? = null,
    val thumbnails: List<MediaVersion>? = null,
    val url: String? = null,
    @SerialName("usage_type")
    val usageTypeString: String? = null,
    val versions: List<MediaVersion>? = null,
    val progress: MediaProgress? = null,
) {
    /**
     * Recomputed on every access rather than stored, so it always follows usageTypeString.
     */
    public val usageType: FileUsageType
        get() = FileUsageType.parse(usageTypeString)

    public val isImage: Boolean
        get() = usageType.isImage

    public val isVideo: Boolean
        get() = usageType.isVideo
}

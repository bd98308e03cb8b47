package ch.beekeeper.features.chat.data.dbmodels

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.data.models.AttachmentUtils
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * The file attached to a chat message. Images, voice recordings and (when inline videos are on and
 * the video has a thumbnail) videos are shown as media; anything else as a file to download.
 */
@RealmClass(embedded = true)
open class AttachmentRealmModel(
    var id: Int = 0,
    var name: String = "",
    var width: Int? = null,
    var height: Int? = null,
    var mediaType: String? = null,
    var url: String = "",
    var usageTypeString: String? = null,
    var duration: Long? = null,
    var size: Long? = null,
    var versions: RealmList<AttachmentVersionRealmModel>? = null,
    var thumbnails: RealmList<AttachmentVersionRealmModel>? = null,
) : RealmObject() {

    constructor(
        id: Int,
        name: String,
        width: Int?,
        height: Int?,
        mediaType: String?,
        url: String,
        usageType: String,
        duration: Long?,
        versions: RealmList<AttachmentVersionRealmModel>?,
        thumbnails: RealmList<AttachmentVersionRealmModel>?,
        size: Long? = null,
    ) : this(
        id = id,
        name = name,
        width = width,
        height = height,
        mediaType = mediaType,
        url = url,
        usageTypeString = usageType,
        duration = duration,
        size = size,
        versions = versions,
        thumbnails = thumbnails,
    )

    /**
     * Read from the stored usage type, by its server value or its name.
     */
    val usageType: FileUsageType
        get() = FileUsageType.entries.find { it.name == usageTypeString } ?: FileUsageType.parse(usageTypeString)

    val uri: Uri
        get() = Uri.parse(url)

    private val thumbnailsCount: Int
        get() = thumbnails?.size ?: 0

    /**
     * A video played inside the chat.
     */
    fun isEmbeddedVideo(videosInChatsEnabled: Boolean): Boolean =
        AttachmentUtils.isMediaVideo(videosInChatsEnabled, mediaType ?: usageType.defaultMimeType, thumbnailsCount, duration)

    fun isMedium(videosInChatsEnabled: Boolean): Boolean =
        usageType.isImage || isVoiceRecording || isEmbeddedVideo(videosInChatsEnabled)

    fun isFileAttachment(videosInChatsEnabled: Boolean): Boolean = !isMedium(videosInChatsEnabled)

    /**
     * A video shown as a file to download: inline videos are off, or it has no thumbnail.
     */
    fun isVideoAsFileAttachment(videosInChatsEnabled: Boolean): Boolean =
        AttachmentUtils.isVideoAsFileAttachment(videosInChatsEnabled, mediaType ?: usageType.defaultMimeType, thumbnailsCount)

    val isVoiceRecording: Boolean
        get() = usageType == FileUsageType.VOICE_RECORDING
}

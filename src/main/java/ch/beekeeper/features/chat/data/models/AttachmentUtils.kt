package ch.beekeeper.features.chat.data.models

import ch.beekeeper.sdk.core.utils.FileUtils

object AttachmentUtils {
    fun isMediaVideo(
        canSendVideosInChats: Boolean,
        mimeType: String?,
        thumbnailIdPresent: Boolean,
        duration: Long?,
    ): Boolean {
        // Inline playback requires every condition here. A null mime type or duration, or no
        // thumbnail, makes this false even for video files.
        return canSendVideosInChats &&
            mimeType != null &&
            FileUtils.isVideo(mimeType) &&
            thumbnailIdPresent &&
            duration != null
    }

    fun isVideoAsFileAttachment(
        canSendVideosInChats: Boolean,
        mimeType: String?,
        thumbnailIdPresent: Boolean,
    ): Boolean {
        // A video is shown as a plain file when inline videos are off or it has no thumbnail
        return mimeType != null &&
            FileUtils.isVideo(mimeType) &&
            (!canSendVideosInChats || !thumbnailIdPresent)
    }
}

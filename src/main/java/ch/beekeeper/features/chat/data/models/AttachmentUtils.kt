package ch.beekeeper.features.chat.data.models

import ch.beekeeper.sdk.core.utils.FileUtils

object AttachmentUtils {
    fun isMediaVideo(
        videosInChatsEnabled: Boolean,
        mediaType: String?,
        thumbnailsCount: Int,
        duration: Long?,
    ): Boolean {
        // Inline playback requires every condition here. A null media type or duration, or zero
        // thumbnails, makes this false even for video files.
        return videosInChatsEnabled &&
            mediaType != null &&
            FileUtils.isVideo(mediaType) &&
            thumbnailsCount > 0 &&
            duration != null
    }

    fun isVideoAsFileAttachment(
        videosInChatsEnabled: Boolean,
        mediaType: String?,
        thumbnailsCount: Int,
    ): Boolean {
        // A video is shown as a plain file when inline videos are off or it has no thumbnail
        return mediaType != null &&
            FileUtils.isVideo(mediaType) &&
            (!videosInChatsEnabled || thumbnailsCount < 1)
    }
}

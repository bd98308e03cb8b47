package ch.beekeeper.features.chat.ui.sendconfirmation.media.models

import android.net.Uri

/**
 * A photo or video to be sent: the file to upload ([uri], the transcoded file of a video once
 * transcoded; [originalUri] is the picked one), its thumbnail (videos), the uploads of both, and
 * what goes on with it.
 */
data class MediaPreviewData(
    val uri: Uri,
    val isVideo: Boolean,
    val videoTranscodingStatus: TranscodingStatus?,
    val videoDurationMillis: Long? = null,
    val originalUri: Uri = uri,
    val isSelected: Boolean = false,
    val hasError: Boolean = false,
    val ignoreSizeError: Boolean = false,
    val thumbnailUri: Uri? = null,
    val fileUploadId: String? = null,
    val thumbnailUploadId: String? = null,
    val isUploading: Boolean = false,
    val uploadFailed: Boolean = false,
    val thumbnailUploadFailed: Boolean = false,
    val quotaReached: Boolean = false,
) {

    val isTranscoding: Boolean
        get() = videoTranscodingStatus == TranscodingStatus.IN_PROGRESS

    /**
     * The upload failed because the tenant's (free plan's) upload quota is used up.
     */
    val hasFreemiumUploadQuotaReachedError: Boolean
        get() = quotaReached

    /**
     * Anything that keeps the medium from being sent.
     */
    val hasAnyError: Boolean
        get() = hasError || uploadFailed || thumbnailUploadFailed || videoTranscodingStatus == TranscodingStatus.FAILED

    enum class TranscodingStatus {
        IN_PROGRESS,
        SUCCESS,
        FAILED,
    }
}

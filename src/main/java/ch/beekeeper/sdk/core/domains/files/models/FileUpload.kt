package ch.beekeeper.sdk.core.domains.files.models

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.files.models.FileAttachment
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.clients.shared.sdk.components.files.models.Media
import java.io.File
import java.util.UUID

/**
 * A local file queued for upload, and what the upload produced: the registered [media] for media
 * usage types, or the [fileAttachment] for plain files.
 */
data class FileUpload(
    val id: String = UUID.randomUUID().toString(),
    val originalFileUrl: String,
    val usageType: FileUsageType,
    val status: Status = Status.PENDING,
    val maxFileSize: Long? = null,
    val maxPixelSize: Int? = null,
    val originalFileMetadata: OriginalFileMetadata? = null,
    val originUrl: String? = null,
    val progressPercentage: Int = 0,
    val processedFilePath: String? = null,
    val key: String? = null,
    val errorType: ErrorType? = null,
    val media: Media? = null,
    val fileAttachment: FileAttachment? = null,
    val sequence: Int = 0,
) {

    /**
     * Builds a new upload of the file at [uri]; the uri is stored in its string form.
     */
    constructor(
        uri: Uri,
        usageType: FileUsageType,
        status: Status = Status.PENDING,
        maxFileSize: Long? = null,
        maxPixelSize: Int? = null,
        originalFileMetadata: OriginalFileMetadata? = null,
        originUrl: String? = null,
    ) : this(
        originalFileUrl = uri.toString(),
        usageType = usageType,
        status = status,
        maxFileSize = maxFileSize,
        maxPixelSize = maxPixelSize,
        originalFileMetadata = originalFileMetadata,
        originUrl = originUrl,
    )

    val originalFileUri: Uri
        get() = Uri.parse(originalFileUrl)

    /**
     * The copy made by processing (e.g. a resized image); null when the file is uploaded as is.
     */
    val processedFile: File?
        get() = processedFilePath?.let(::File)

    /**
     * Where the uploaded file can be read from once registered; null before that.
     */
    val uploadedUrl: Uri?
        get() = (media?.url ?: fileAttachment?.url)?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    /**
     * The address of the uploaded file, as the server gave it; null before the upload is registered.
     */
    val url: String?
        get() = media?.url ?: fileAttachment?.url

    /**
     * Only plain file attachments are registered as files; every other usage type (images,
     * videos, voice recordings, avatars...) is registered as a medium.
     */
    fun isMedium(): Boolean = usageType != FileUsageType.ATTACHMENT_FILE

    fun isImage(): Boolean = usageType.isImage

    fun isVideo(): Boolean = usageType.isVideo

    /**
     * True while the upload may still finish: neither done, failed nor cancelled.
     */
    fun isOngoing(): Boolean = status in ONGOING_STATUSES

    /**
     * True once the upload has failed; a failed upload can be started again.
     */
    fun isFailed(): Boolean = status == Status.FAILED

    data class OriginalFileMetadata(
        val fileName: String? = null,
        val mimeType: String? = null,
        val durationMs: Long? = null,
        val width: Int? = null,
        val height: Int? = null,
    ) {
        /**
         * The media duration in milliseconds, as the API expects it.
         */
        val duration: Long?
            get() = durationMs
    }

    enum class Status(val value: String) {
        PENDING("pending"),
        PRE_PROCESSING("pre_processing"),
        UPLOADING("uploading"),
        DONE("done"),
        FAILED("failed"),
        CANCELLED("cancelled");

        companion object {
            /**
             * An unknown stored value reads as FAILED, so such an upload is never retried.
             */
            fun fromValue(value: String?): Status = entries.firstOrNull { it.value == value } ?: FAILED
        }
    }

    enum class ErrorType(val value: String) {
        UNSPECIFIED("unspecified"),
        CANCELLED("cancelled"),
        FILE_TOO_BIG("file_too_big"),
        NO_NETWORK("no_network"),
        FREEMIUM_UPLOAD_QUOTA_REACHED("freemium_upload_quota_reached");

        companion object {
            fun fromValue(value: String?): ErrorType? = entries.firstOrNull { it.value == value }
        }
    }

    private companion object {
        val ONGOING_STATUSES = setOf(Status.PENDING, Status.PRE_PROCESSING, Status.UPLOADING)
    }
}

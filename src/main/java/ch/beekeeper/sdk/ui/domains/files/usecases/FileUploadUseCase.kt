package ch.beekeeper.sdk.ui.domains.files.usecases

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.ui.domains.files.utils.FileUploadStarter
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Queues the upload of a local file and starts the uploader. The upload itself runs in the
 * background; the returned upload is the one just queued, so its progress can be observed by its
 * id (see [ObserveFileUploadUseCase]).
 */
class FileUploadUseCase @Inject constructor(
    private val context: Context,
    private val fileRepository: FileRepository,
    private val fileUploadStarter: FileUploadStarter,
) {

    operator fun invoke(params: Params): Single<FileUpload> =
        Single.fromCallable { readFileInfo(params.uri) }
            .flatMap { info ->
                fileRepository.createFileUpload(
                    uri = params.uri,
                    mimeType = info.mimeType ?: params.fileUsageType.defaultMimeType,
                    usageType = params.fileUsageType,
                    fileName = info.name,
                    maxFileSize = params.maxFileSize,
                    maxPixelSize = params.maxImageSize.takeUnless { params.skipCompression },
                    mediaDuration = params.duration,
                    originUrl = params.url,
                    status = params.uploadStatus,
                )
            }
            .flatMap(fileRepository::getFileUpload)
            .doOnSuccess { fileUpload ->
                fileUploadStarter.start()
                if (params.deleteOriginal) deleteOriginalWhenUploaded(fileUpload)
            }

    /**
     * The name and MIME type the provider of the file tells; both are null when it tells nothing
     * (e.g. a file that is gone).
     */
    private fun readFileInfo(uri: Uri): FileInfo {
        val resolver = context.contentResolver
        val mimeType = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> resolver.getType(uri)
            else -> uri.lastPathSegment
                ?.substringAfterLast('.', "")
                ?.takeIf { it.isNotEmpty() }
                ?.let { android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        }
        val name = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> runCatching {
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
            }.getOrNull()
            else -> uri.lastPathSegment
        }
        return FileInfo(name, mimeType)
    }

    /**
     * A local file (file: uri) that was only made for the upload, e.g. a photo taken for it, is
     * removed once the upload is done; content from other apps is never touched.
     */
    private fun deleteOriginalWhenUploaded(fileUpload: FileUpload) {
        val uri = fileUpload.originalFileUri
        if (uri.scheme != ContentResolver.SCHEME_FILE) return
        fileRepository.getObservableFileUpload(fileUpload.id)
            .filter { !it.isOngoing() }
            .firstElement()
            .subscribe(
                { finished -> if (finished.status == FileUpload.Status.DONE) uri.toFile().delete() },
                { logError("Could not watch upload ${fileUpload.id} to remove its original: ${it.message}") },
            )
    }

    private data class FileInfo(val name: String?, val mimeType: String?)

    /**
     * @param uri the local file
     * @param maxFileSize larger files fail with a file-too-big error
     * @param maxImageSize images are scaled down to fit this many pixels on their longer side
     * @param skipCompression images are uploaded as they are, whatever [maxImageSize] says
     * @param url the address of what the upload is for (e.g. the post being created)
     * @param uploadStatus the status the upload starts in (e.g. waiting for a video to be processed)
     * @param duration the length of a video or recording
     * @param deleteOriginal removes the local original once uploaded
     */
    data class Params(
        val uri: Uri,
        val fileUsageType: FileUsageType,
        val maxFileSize: Long? = null,
        val maxImageSize: Int? = null,
        val skipCompression: Boolean = false,
        val url: String? = null,
        val uploadStatus: FileUpload.Status? = null,
        val duration: Duration? = null,
        val deleteOriginal: Boolean = false,
    ) {
        constructor(
            file: Uri,
            usageType: FileUsageType,
            maxImageSize: Int? = null,
            duration: Duration? = null,
        ) : this(uri = file, fileUsageType = usageType, maxImageSize = maxImageSize, duration = duration)

        constructor(
            uri: Uri,
            fileUsageType: FileUsageType,
            targetResolution: Int?,
            deleteOriginal: Boolean,
        ) : this(uri = uri, fileUsageType = fileUsageType, maxImageSize = targetResolution, deleteOriginal = deleteOriginal)

        constructor(
            uri: Uri,
            fileUsageType: FileUsageType,
            maxPictureDimensionInPixels: Int,
        ) : this(uri = uri, fileUsageType = fileUsageType, maxImageSize = maxPictureDimensionInPixels)
    }
}

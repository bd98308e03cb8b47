/*
 * Uploads several local files at once and returns their upload results in the same order as the
 * input URIs. Each URI is classified by FileUtils and turned into a request for the single-file
 * FileUploadUseCase. All the resulting Singles are then combined into one with Single.zip, which
 * emits only after every upload succeeds.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.videos.VideoUtils
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import io.reactivex.Single
import javax.inject.Inject

class FilesUploadUseCase @Inject internal constructor(
        private val fileUploadUseCase: FileUploadUseCase,
        private val fileUtils: FileUtils,
        private val videoUtils: VideoUtils
) : SingleParamsUseCase<FilesUploadUseCase.Params, List<FileUpload>>() {

    override fun buildUseCase(params: Params): Single<List<FileUpload>> {
        // Builds one Single per URI without subscribing, so the uploads start only when the zipped
        // Single is subscribed. Any upload error fails the whole list.
        return params.files.map { file ->
            val isImage = fileUtils.isImage(file)
            // Duration is looked up only for videos and stays null for images and other files.
            val duration = if (fileUtils.isVideo(file)) videoUtils.getDuration(file) else null
            val usageType = if (isImage) FileUsageType.ATTACHMENT_IMAGE else FileUsageType.ATTACHMENT_FILE
            // The pixel limit applies to images only, so a maxPixelSize of 1024 is passed for a
            // photo but dropped (null) for a PDF.
            val maxImageSize = if (isImage) params.maxPixelSize else null

            fileUploadUseCase(
                    FileUploadUseCase.Params(
                            file = file,
                            usageType = usageType,
                            maxImageSize = maxImageSize,
                            duration = duration
                    )
            )
        }.let { uploads ->
            Single.zip(uploads) { fileUploads -> fileUploads.map { upload -> upload as FileUpload } }
        }
    }

    /**
     * A null maxPixelSize passes no size limit on to the image uploads.
     */
    data class Params(val files: List<Uri>, val maxPixelSize: Int? = null)
}

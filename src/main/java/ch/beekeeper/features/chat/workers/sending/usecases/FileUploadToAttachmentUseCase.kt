package ch.beekeeper.features.chat.workers.sending.usecases

import ch.beekeeper.clients.shared.sdk.components.files.models.MediaVersion
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import javax.inject.Inject

/**
 * Describes an uploaded file for the message that carries it: where it was uploaded, what it is,
 * and its renditions (for images and videos, with the thumbnails of a video from their own
 * upload). Null when the message has no file.
 */
class FileUploadToAttachmentUseCase @Inject constructor() :
    ParamsUseCase<FileUploadToAttachmentUseCase.Params, FileAttachment?>() {

    override fun buildUseCase(params: Params): FileAttachment? {
        val upload = params.fileUpload ?: return null
        val media = upload.media
        val file = upload.fileAttachment
        val metadata = upload.originalFileMetadata
        val thumbnails = params.thumbnailsFileUpload?.media?.versions ?: media?.thumbnails

        return FileAttachment.from(
            FileAttachment.File(
                id = (media?.id ?: file?.id)?.toString() ?: upload.id,
                name = metadata?.fileName ?: media?.name ?: file?.name,
                url = upload.uploadedUrl?.toString(),
                mediaType = metadata?.mimeType ?: media?.mediaType ?: file?.mediaType,
                usageType = upload.usageType.value,
                size = media?.size ?: file?.size,
                width = metadata?.width ?: media?.width,
                height = metadata?.height ?: media?.height,
                duration = metadata?.duration ?: media?.duration,
                versions = media?.versions?.map { it.toVersion() },
                thumbnails = thumbnails?.map { it.toVersion() },
            )
        )
    }

    private fun MediaVersion.toVersion() = FileAttachment.Version(url = url, name = name, width = width, height = height)

    data class Params(
        val fileUpload: FileUpload?,
        val thumbnailsFileUpload: FileUpload?,
    )
}

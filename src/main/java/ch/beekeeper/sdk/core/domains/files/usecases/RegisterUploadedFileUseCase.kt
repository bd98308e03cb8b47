/*
 * Registers a finished upload with the repository and then marks it done. It loads the stored
 * upload and registers it either as a medium or as a plain file. It then deletes any processed
 * copy and turns a quota error into its own exception. Only after all that does it set the
 * upload's status to DONE with the given key.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import android.content.Context
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.extensions.getFileSize
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class RegisterUploadedFileUseCase @Inject constructor(
    private val context: Context,
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<RegisterUploadedFileUseCase.Params, Unit>(dispatcher) {

    override suspend fun buildUseCase(params: Params) {
        // await suspends until the Rx source emits the upload; if that source fails, the error
        // propagates and nothing is registered or deleted.
        val fileUpload = fileRepository.getFileUpload(params.fileUploadId).await()
        val fileId = fileUpload.id
        val fileMetadata = fileUpload.originalFileMetadata

        val result = try {
            // Media also send duration, width and height. For both branches, mediaType falls back
            // from the metadata MIME type to the usage type's default and then to
            // application/octet-stream.
            if (fileUpload.isMedium()) {
                fileRepository.registerUploadedMedium(
                    fileUploadId = fileId,
                    fileName = fileMetadata?.fileName,
                    key = params.key,
                    mediaType = fileMetadata?.mimeType ?: fileUpload.usageType.defaultMimeType ?: "application/octet-stream",
                    fileSize = fileUpload.getFileSize(context),
                    usageType = fileUpload.usageType,
                    mediaDuration = fileMetadata?.duration,
                    mediaWidth = fileMetadata?.width,
                    mediaHeight = fileMetadata?.height,
                )
            } else {
                fileRepository.registerUploadedFile(
                    fileUploadId = fileId,
                    fileName = fileMetadata?.fileName,
                    key = params.key,
                    mediaType = fileMetadata?.mimeType ?: fileUpload.usageType.defaultMimeType ?: "application/octet-stream",
                    fileSize = fileUpload.getFileSize(context),
                    usageType = fileUpload.usageType,
                )
            }
        } finally {
            // This runs even when registering throws, so the processed copy is removed after
            // success and failure alike.
            fileUpload.processedFile?.delete()
        }

        // The check is a substring match on the failure message, so any failure whose message
        // contains the quota text is thrown as FreemiumUploadQuotaReachedException instead of its
        // own exception.
        result.exceptionOrNull()?.message?.let { exceptionMessage ->
            if (exceptionMessage.contains(FREEMIUM_UPLOAD_QUOTE_REACHED_SERVER_ERROR_MESSAGE)) {
                throw FreemiumUploadQuotaReachedException()
            }
        }
        // Any other failure is rethrown here, so the upload is marked DONE only after registration
        // succeeded.
        result.getOrThrow()

        fileRepository.updateFileUpload(
            fileUploadId = params.fileUploadId,
            status = FileUpload.Status.DONE,
            key = params.key,
        ).await()
    }

    data class Params(
        val fileUploadId: String,
        val key: String,
    )

    class FreemiumUploadQuotaReachedException : RuntimeException()

    companion object {
        const val FREEMIUM_UPLOAD_QUOTE_REACHED_SERVER_ERROR_MESSAGE = "Maximum number of attachments reached today"
    }
}

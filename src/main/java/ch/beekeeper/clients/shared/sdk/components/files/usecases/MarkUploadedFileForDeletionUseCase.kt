/*
 * Marks an uploaded file for deletion through the file service and returns the service's Result,
 * logging failures along the way without changing the outcome.
 */
package ch.beekeeper.clients.shared.sdk.components.files.usecases

import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.network.services.FileService
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess

open class MarkUploadedFileForDeletionUseCase(
    private val fileService: FileService
) : MarkUploadedFileForDeletionUseCaseType {

    override suspend fun invoke(
        fileUploadId: String?
    ): Result<Unit, Throwable> {
        // A null id fails at once with an IllegalArgumentException that has no message, and the
        // service is never called.
        if (fileUploadId == null) {
            logError("Couldn't mark file upload for deletion, file upload id is null")
            return Result.failure(IllegalArgumentException())
        }

        return fileService.markUploadedFileForDeletion(fileUploadId)
            .onSuccess {
                // We don't need a result.
            }
            .onFailure { error ->
                logError("Couldn't mark file upload with id: $fileUploadId for deletion. It failed with error: $error")
            }
    }
}

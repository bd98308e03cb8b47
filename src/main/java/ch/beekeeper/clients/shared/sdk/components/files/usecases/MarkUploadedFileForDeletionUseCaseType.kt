package ch.beekeeper.clients.shared.sdk.components.files.usecases

import com.github.kittinunf.result.Result

/**
 * Tells the server that an uploaded file is no longer needed, so it can be deleted.
 */
interface MarkUploadedFileForDeletionUseCaseType {
    suspend operator fun invoke(fileUploadId: String?): Result<Unit, Throwable>
}

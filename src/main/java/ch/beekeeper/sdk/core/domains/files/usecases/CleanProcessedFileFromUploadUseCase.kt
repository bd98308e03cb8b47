package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Deletes the processed copy of an upload's file and forgets its path, so a later attempt starts
 * again from the original file. The original file is never touched.
 */
class CleanProcessedFileFromUploadUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<CleanProcessedFileFromUploadUseCase.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        val processedFile = params.fileUpload.processedFile ?: return@suspendRunCatching
        if (processedFile.exists()) {
            processedFile.delete()
        }
        fileRepository.cleanFileUploadProcessedFile(params.fileUpload.id).await()
    }

    data class Params(
        val fileUpload: FileUpload,
    )
}

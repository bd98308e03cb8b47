/*
 * Sets the status of one stored upload through the repository and suspends until the Rx write
 * completes; unlike registration, it passes no key.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class UpdateFileUploadStatusUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<UpdateFileUploadStatusUseCase.Params, Unit>(dispatcher) {

    override suspend fun buildUseCase(params: Params) {
        fileRepository.updateFileUpload(
            fileUploadId = params.fileUploadId,
            status = params.status,
        ).await()
    }

    /**
     * Any FileUpload.Status value is accepted, including DONE, with no check here that the upload
     * was registered first.
     */
    data class Params(
        val fileUploadId: String,
        val status: FileUpload.Status,
    )
}

/*
 * Stores a new progress percentage for one upload through the repository and suspends until the Rx
 * write completes; it passes no status or key.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class UpdateFileUploadProgressUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<UpdateFileUploadProgressUseCase.Params, Unit>(dispatcher) {

    override suspend fun buildUseCase(params: Params) {
        fileRepository.updateFileUpload(
            fileUploadId = params.fileUploadId,
            progressPercentage = params.progressPercentage,
        ).await()
    }

    /**
     * The percentage is forwarded unchanged, with no range check in this class.
     */
    data class Params(
        val fileUploadId: String,
        val progressPercentage: Int,
    )
}

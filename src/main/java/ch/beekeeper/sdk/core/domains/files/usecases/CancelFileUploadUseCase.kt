package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Marks the upload as cancelled; the uploader then cleans it up instead of sending it. An unknown
 * id changes nothing.
 */
class CancelFileUploadUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<CancelFileUploadUseCase.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        fileRepository.cancelFileUpload(params.fileUploadId).await()
    }

    data class Params(
        val fileUploadId: String,
    )
}

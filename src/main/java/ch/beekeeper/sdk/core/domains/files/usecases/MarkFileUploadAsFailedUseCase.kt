/*
 * Runs the repository call on the use case's dispatcher. The repository's Rx result is awaited
 * inside suspendRunCatching, whose outcome becomes the returned Result, so callers get success or
 * failure back instead of subscribing to the Rx type.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Sets the upload to FAILED together with why it failed.
 */
class MarkFileUploadAsFailedUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<MarkFileUploadAsFailedUseCase.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        fileRepository.markFileUploadAsFailed(params.fileUploadId, params.errorType).await()
    }

    data class Params(
        val fileUploadId: String,
        val errorType: FileUpload.ErrorType,
    )
}

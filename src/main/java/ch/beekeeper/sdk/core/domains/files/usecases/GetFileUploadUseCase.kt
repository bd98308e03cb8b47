package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * Reads the stored upload; the Single errors when there is no upload with this id.
 */
class GetFileUploadUseCase @Inject constructor(
    private val fileRepository: FileRepository,
) : ParamsUseCase<GetFileUploadUseCase.Params, Single<FileUpload>>() {

    override fun buildUseCase(params: Params): Single<FileUpload> =
        fileRepository.getFileUpload(params.uploadId)

    data class Params(
        val uploadId: String,
    )
}

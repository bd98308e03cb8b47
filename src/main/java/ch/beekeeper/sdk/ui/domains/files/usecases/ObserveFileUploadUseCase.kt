package ch.beekeeper.sdk.ui.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Every change of one upload: its status, progress and, once done, what it produced.
 */
class ObserveFileUploadUseCase @Inject constructor(
    private val fileRepository: FileRepository,
) {
    operator fun invoke(params: Params): Observable<FileUpload> =
        fileRepository.getObservableFileUpload(params.fileUploadId)

    data class Params(val fileUploadId: String)
}

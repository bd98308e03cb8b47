package ch.beekeeper.sdk.ui.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Use case that deletes a file download from the repository and the corresponding
 * enqueued [android.app.DownloadManager.Request].
 */
class DeleteDownloadUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    private val fileDownloadUtils: FileDownloadUtils,
) : CompletableParamsUseCase<DeleteDownloadUseCase.Params>() {

    /**
     * Both Completables run under mergeWith, so the repository delete and the DownloadManager
     * removal are independent. An error from either fails the result, but does not cancel the
     * other once it has started.
     */
    override fun buildUseCase(params: Params): Completable {
        return fileRepository.deleteFileDownload(params.downloadManagerId)
            .mergeWith(Completable.fromAction { fileDownloadUtils.deleteDownload(params.downloadManagerId) })
    }

    /**
     * @param downloadManagerId the DownloadManager id of the enqueued [android.app.DownloadManager.Request]
     */
    data class Params(val downloadManagerId: Long)
}

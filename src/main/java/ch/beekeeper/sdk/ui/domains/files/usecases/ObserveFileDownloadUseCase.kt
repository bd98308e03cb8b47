/*
 * Passes the DownloadManager id to the file repository and returns the repository's observable for
 * that download unchanged, so each update it emits reaches the caller as it is.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Every change of one download, by its DownloadManager id.
 */
class ObserveFileDownloadUseCase @Inject constructor(
    private val fileRepository: FileRepository,
) {
    operator fun invoke(params: Params): Observable<FileDownload> =
        fileRepository.getObservableFileDownload(params.downloadManagerId)

    data class Params(val downloadManagerId: Long)
}

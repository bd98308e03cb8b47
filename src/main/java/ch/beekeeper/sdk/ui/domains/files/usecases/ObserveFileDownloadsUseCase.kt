package ch.beekeeper.sdk.ui.domains.files.usecases

import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The downloads made with [Params.tag] (e.g. those of one chat), in [Params.state] or in any state
 * when that is null; emits again on every change.
 */
class ObserveFileDownloadsUseCase @Inject constructor(
    private val fileRepository: FileRepository,
) {
    operator fun invoke(params: Params): Observable<List<FileDownloadRealmModel>> =
        fileRepository.getObservableFileDownloads(params.tag, params.state)

    data class Params(val tag: String, val state: FileDownloadState? = null)
}

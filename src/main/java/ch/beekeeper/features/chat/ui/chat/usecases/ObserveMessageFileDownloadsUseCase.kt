/*
 * Maps the file downloads tagged for a chat to an attachment status per file URI, and emits the
 * whole map again each time the download list changes. When the content-sharing feature flag is
 * off, it emits a single empty map, and no download observation starts. The tag comes from
 * FileDownloadTagUseCase for the chat id, and getStatus converts each download's state into a
 * status.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import io.reactivex.Observable
import javax.inject.Inject

class ObserveMessageFileDownloadsUseCase @Inject constructor(
    private val observeFileDownloadsUseCase: ObserveFileDownloadsUseCase,
    private val fileDownloadTagUseCase: FileDownloadTagUseCase,
    private val featureFlags: FeatureFlags,
) : ParamsUseCase<ObserveMessageFileDownloadsUseCase.Params, Observable<Map<Uri, FileAttachmentStatus>>>() {

    override fun buildUseCase(params: Params): Observable<Map<Uri, FileAttachmentStatus>> {
        // The flag is read once, when the stream is built. A later change to the flag does not
        // affect a stream that already exists.
        if (!featureFlags.canShareContent()) {
            return Observable.just(emptyMap())
        }

        val fileDownloadTag = fileDownloadTagUseCase(
            FileDownloadTagUseCase.Params(params.chatId)
        )

        // associate keeps the last download in the list when two downloads share a URI.
        return observeFileDownloadsUseCase(ObserveFileDownloadsUseCase.Params(fileDownloadTag)).map { downloads ->
            downloads.associate { it.uri to getStatus(it) }
        }
    }

    /**
     * Progress while downloading is raised to at least the minimum. For example, a reported 0 or 3
     * shows as 5, while 40 stays 40. The when covers the three states with no else branch.
     */
    private fun getStatus(fileDownload: FileDownloadRealmModel): FileAttachmentStatus =
        when (fileDownload.state) {
            FileDownloadState.DOWNLOADING ->
                FileAttachmentStatus.Downloading(
                    progressPercentage = maxOf(
                        fileDownload.downloadProgressPercentage,
                        MIN_DOWNLOAD_PROGRESS_PERCENTAGE
                    )
                )
            FileDownloadState.FINISHED -> FileAttachmentStatus.Downloaded
            FileDownloadState.FAILED -> FileAttachmentStatus.Failed
        }

    data class Params(
        val chatId: ChatId,
    )

    companion object {
        /**
         * This is the lowest progress percentage shown for a download that is still in progress.
         */
        private const val MIN_DOWNLOAD_PROGRESS_PERCENTAGE = 5
    }
}

/*
 * Resolves a download for a URI and returns it as a Single. If a stored download record exists and
 * the public folder is not requested, that record is reused. Otherwise a new system download is
 * enqueued and a record is stored for it. Either way, the record's observable stream is watched,
 * and the download worker is started whenever a state is still downloading. The Single emits the
 * first state, or the first terminated one when waitForCompletion is set.
 */
package ch.beekeeper.sdk.ui.domains.files.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.domains.files.workers.FileDownloadWorker
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileUtils
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject

class FileDownloadUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    private val fileUtils: FileUtils,
    private val fileDownloadUtils: FileDownloadUtils,
    private val fileDownloadWorkerStarter: FileDownloadWorker.Starter,
) : SingleParamsUseCase<FileDownloadUseCase.Params, FileDownload>() {

    override fun buildUseCase(params: Params): Single<FileDownload> {
        return fileRepository.getFileDownload(params.uri.toString())
            .toOptional()
            .flatMap { fileDownloadOptional ->
                val fileDownload = fileDownloadOptional.value
                // Saving to the public folder always enqueues a fresh download, even when a record
                // for this URI already exists.
                if (fileDownload != null && !params.saveToPublicDownloadFolder) {
                    getObservableFileDownload(fileDownload.downloadManagerId).getFirst(params.waitForCompletion)
                } else {
                    createFileDownload(params)
                }
            }
    }

    private fun createFileDownload(params: Params): Single<FileDownload> {
        val fileName = params.fileName ?: FALLBACK_FILENAME
        // Both fallbacks are computed when buildUseCase is called, before subscription, so
        // getMimeType runs even if the enqueue never does.
        val mimeType = params.mimeType ?: fileUtils.getMimeType(params.uri)
        // fromCallable defers the enqueue until subscription. The returned downloadManagerId then
        // keys both the stored record and the observed stream.
        return Single.fromCallable {
            fileDownloadUtils.enqueueForDownload(
                params.uri,
                fileName,
                mimeType,
                params.saveToPublicDownloadFolder
            )
        }
            .flatMap { downloadManagerId ->
                fileRepository.createFileDownload(params.uri, downloadManagerId, fileName, mimeType, params.tag)
            }
            .flatMap { fileDownload ->
                getObservableFileDownload(fileDownload.downloadManagerId).getFirst(params.waitForCompletion)
            }
    }

    private fun getObservableFileDownload(downloadManagerId: Long): Observable<FileDownload> {
        return fileRepository.getObservableFileDownload(downloadManagerId)
            .doOnNext { fileDownload ->
                if (fileDownload.isDownloading) {
                    // This runs on every downloading emission, so the starter can be called many
                    // times for one download.
                    fileDownloadWorkerStarter.start()
                }
            }
    }

    private fun Observable<FileDownload>.getFirst(waitForCompletion: Boolean): Single<FileDownload> {
        return if (waitForCompletion) {
            getFirstComplete()
        } else {
            // Emits whatever state arrives first, which may still be in progress.
            this.firstOrError()
        }
    }

    /**
     * In-progress states are skipped. If the stream completes before any terminated state,
     * firstOrError fails with NoSuchElementException.
     */
    private fun Observable<FileDownload>.getFirstComplete(): Single<FileDownload> {
        return this
            .filter { it.isTerminated }
            .firstOrError()
            .map { download ->
                if (download.isFinished) {
                    download
                } else {
                    // A download that terminated without finishing fails the Single instead of
                    // emitting.
                    throw IOException("Failed to download file")
                }
            }
    }

    /**
     * @param uri Uri of the file to be downloaded
     * @param fileName Optional name for the downloaded file.
     * @param mimeType Optional MIME type of the file
     * @param waitForCompletion If true, we will wait until the download is complete, otherwise we emit the first value.
     * @param tag Optional tag stored with the download
     * @param saveToPublicDownloadFolder If true, the file storage will be in DownloadManager Downloads folder. If false,
     * it will be accessible only through the app.
     */
    data class Params(
        val uri: Uri,
        val fileName: String? = null,
        val mimeType: String? = null,
        val waitForCompletion: Boolean = true,
        val tag: String? = null,
        val saveToPublicDownloadFolder: Boolean = false,
    )

    companion object {
        private const val FALLBACK_FILENAME = "file"
    }
}

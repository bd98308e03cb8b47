/*
 * Downloads a remote file, or copies a local one, into the downloads folder, and reports progress
 * and outcome through the callbacks supplied at construction. downloadFile chains the enqueue use
 * case into the observe use case and records each emitted state in fileDownload. Only that
 * download is kept in pendingDownload, which cancelPendingDownload disposes before deleting an
 * unfinished file. All subscriptions are owned by destroyer, so destroy disposes them.
 */
package ch.beekeeper.sdk.ui.domains.files.utils

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeForever
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.files.usecases.DeleteDownloadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Class responsible for downloading files, tracking download progress, and sharing the download status.
 * It manages the lifecycle of download requests, tracks their states with Manager,
 * and updates listeners on progress and state changes.
 */
internal class FileDownloader @AssistedInject constructor(
    @Assisted("onProgressUpdate") private val onProgressUpdate: (progress: Int) -> Unit,
    @Assisted("onStart") private val onStart: () -> Unit,
    @Assisted("onEnd") private val onEnd: () -> Unit,
    @Assisted("showSnackbar") private val showSnackbar: (res: Int) -> Unit,
    private val deleteDownloadUseCase: DeleteDownloadUseCase,
    private val fileUtils: FileUtils,
    private val fileDownloadUseCase: FileDownloadUseCase,
    private val observeFileDownloadUseCase: ObserveFileDownloadUseCase,
) : Destroyable {

    /**
     * Holds the last emitted state. It is never cleared, so it may still describe an earlier
     * download when the next one starts.
     */
    private var fileDownload: FileDownload? = null
    private var pendingDownload: Destroyable? = null
    private val destroyer = Destroyer()

    fun downloadFile(
        url: String,
        fileName: String? = null,
        mediaType: String?,
        fallbackFileFormat: String,
        saveToPublicDownloadsFolder: Boolean,
        onComplete: (FileDownload) -> Unit,
    ) {
        logDebug("Downloading file from URL: $url")
        // Disposes the previous download and deletes its file if it had not finished, so only one
        // remote download is tracked at a time.
        cancelPendingDownload()
        // skipWhile and takeUntil together pass only the first terminated state and then complete.
        // A finished download therefore reaches onComplete once, and any other terminated state
        // becomes an IOException.
        val disposable = fileDownloadUseCase.invoke(
            FileDownloadUseCase.Params(
                url.toUri(),
                buildFileName(
                    fileUtils.getDownloadsFolder(saveToPublicDownloadsFolder),
                    fileName,
                    mediaType,
                    fallbackFileFormat
                ),
                saveToPublicDownloadFolder = saveToPublicDownloadsFolder
            )
        )
            .flatMapObservable { file ->
                observeFileDownloadUseCase(ObserveFileDownloadUseCase.Params(file.downloadManagerId))
            }
            .doOnNext { file ->
                fileDownload = file
                // Progress is reported for every state, including the non-terminated ones that are
                // skipped further down.
                onProgressUpdate(file.downloadProgressPercentage)
            }
            .skipWhile { !it.isTerminated }
            .takeUntil { it.isTerminated }
            .map { file ->
                // Check whether the file was successfully downloaded. Otherwise, throw an exception.
                if (file.isFinished) file else throw IOException("Failed to download file")
            }
            .doOnSubscribe { onStart() }
            .doFinally { onEnd() }
            .doOnDispose { cancelPendingDownload(attachToDestroyer = false) }
            .subscribe(
                {
                    logDebug("File download completed: $url")
                    onComplete(it)
                },
                {
                    // Reached both for the IOException raised for an unfinished terminated
                    // download and for errors from the use cases. onEnd still runs through
                    // doFinally.
                    showSnackbar(R.string.error_file_download_failed)
                    logException(it)
                },
            )
        // Kept so that a later downloadFile or cancelPendingDownload can dispose this
        // subscription, which triggers doOnDispose and the cleanup of an unfinished file.
        pendingDownload = disposable.ownedBy(destroyer)
    }

    fun saveLocalFileToDownloadsFolder(
        url: String,
        fileName: String? = null,
        mediaType: String?,
        fallbackFileFormat: String,
        publicFolder: Boolean,
        onComplete: (Uri) -> Unit,
    ) {
        logDebug("Copying local file to downloads folder: $url")
        val uri = url.toUri()
        val localFileName = buildFileName(
            fileUtils.getDownloadsFolder(publicFolder),
            fileName,
            mediaType,
            fallbackFileFormat
        )
        // With no scheduler set, the copy runs synchronously on the caller's thread during
        // subscribe. Any exception it throws goes to the error callback.
        val disposable = Single.fromCallable {
            fileUtils.copyLocalFileToDownloads(uri, localFileName, publicFolder)
        }.subscribe(
            {
                logDebug("Local file copied to: $it")
                onComplete(it)
            },
            {
                showSnackbar(R.string.error_file_download_failed)
                logException(it)
            }
        )
        disposable.ownedBy(destroyer)
    }

    /**
     * Cancels the current file download subscription. If the last known download is not finished,
     * it is deleted.
     *
     * @param attachToDestroyer If `true`, the deletion is bound to this downloader's destroyer.
     *                          If `false`, the deletion runs independently of it.
     */
    fun cancelPendingDownload(attachToDestroyer: Boolean = true) {
        pendingDownload?.destroy()
        // With no recorded download there is nothing to delete, and a finished download's file is
        // kept.
        val download = fileDownload ?: return
        if (!download.isFinished) {
            val completable = deleteDownloadUseCase.invoke(
                DeleteDownloadUseCase.Params(download.downloadManagerId)
            )
            // The unattached form is used from doOnDispose, which can run while destroyer itself
            // is destroying, so the deletion is not tied to it there.
            if (attachToDestroyer) completable.subscribe()
                .ownedBy(destroyer) else completable.subscribeForever({}, {})
        }
    }

    private fun buildFileName(
        directory: File,
        name: String?,
        mediaType: String?,
        fallbackFileFormat: String,
    ): String {
        // For example, a null mediaType, a null name and a fallback of pdf give a random UUID
        // followed by .pdf. A given name is used as is, with no extension added, before it is
        // passed with the directory to getSafeFileName.
        val fileFormat = mediaType?.let(fileUtils::getFileExtensionFromMimeType) ?: fallbackFileFormat
        val localFileName = name ?: "${UUID.randomUUID()}.$fileFormat"
        return fileUtils.getSafeFileName(directory, localFileName)
    }

    override fun destroy() {
        destroyer.destroy()
    }

}

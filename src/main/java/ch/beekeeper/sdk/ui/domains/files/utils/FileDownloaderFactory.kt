package ch.beekeeper.sdk.ui.domains.files.utils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

/**
 * Makes a [FileDownloader] that reports to the screen through the given callbacks.
 */
@AssistedFactory
internal interface FileDownloaderFactory {
    fun create(
        @Assisted("onProgressUpdate") onProgressChanged: (progress: Int) -> Unit,
        @Assisted("onStart") onPreparingDownload: () -> Unit,
        @Assisted("onEnd") onDownloadFinished: () -> Unit,
        @Assisted("showSnackbar") onDownloadFailed: (res: Int) -> Unit,
    ): FileDownloader
}

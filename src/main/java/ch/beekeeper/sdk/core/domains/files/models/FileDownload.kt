package ch.beekeeper.sdk.core.domains.files.models

import android.net.Uri

/**
 * A file being or having been downloaded through the system DownloadManager, keyed by the id the
 * DownloadManager gave it.
 */
data class FileDownload(
    val uri: Uri,
    val fileName: String,
    val downloadManagerId: Long,
    val mimeType: String?,
    val tag: String? = null,
    val state: FileDownloadState = FileDownloadState.DOWNLOADING,
    val downloadProgressPercentage: Int = 0,
) {
    val isFinished: Boolean
        get() = state == FileDownloadState.FINISHED

    val isDownloading: Boolean
        get() = state == FileDownloadState.DOWNLOADING

    /** True once the download has ended, finished or failed. */
    val isTerminated: Boolean
        get() = state != FileDownloadState.DOWNLOADING
}

package ch.beekeeper.sdk.core.utils.file

import android.net.Uri

/**
 * Downloads through the system's DownloadManager.
 */
interface FileDownloadUtils {

    /**
     * Starts downloading [uri] as [fileName] and returns the DownloadManager's id of the download.
     */
    fun enqueueForDownload(uri: Uri, fileName: String, mimeType: String?, saveToPublicDownloadFolder: Boolean = false): Long

    /**
     * Cancels the download, or removes the downloaded file.
     */
    fun deleteDownload(downloadManagerId: Long)

    /**
     * The downloaded file, as a content: URI (or a file: URI with [useFileScheme]); null while it
     * is not complete.
     */
    fun getUriForDownloadedFile(downloadId: Long, useFileScheme: Boolean = false): Uri?
}

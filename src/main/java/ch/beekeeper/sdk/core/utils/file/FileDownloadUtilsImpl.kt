/*
 * Hands downloads to the system DownloadManager and reads their results back. enqueueForDownload
 * builds one request, adds the user's headers, takes its destination from FileUtils and returns
 * the id that deleteDownload and getUriForDownloadedFile take later. The user session is read on
 * each enqueue, so the credentials valid at that moment are the ones sent.
 */
package ch.beekeeper.sdk.core.utils.file

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import java.io.File
import javax.inject.Inject

class FileDownloadUtilsImpl @Inject constructor(
    private val context: Context,
    private val userSession: UserSession,
    private val fileUtils: FileUtils,
) : FileDownloadUtils {

    /**
     * Fetched from the context on each access rather than stored.
     */
    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Files of the signed-in tenant are requested with the user's token; the DownloadManager
     * shows its notification only for downloads to the public folder.
     */
    override fun enqueueForDownload(uri: Uri, fileName: String, mimeType: String?, saveToPublicDownloadFolder: Boolean): Long {
        val credentials = userSession.userCredentials
        val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setNotificationVisibility(
                if (saveToPublicDownloadFolder) {
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                } else {
                    DownloadManager.Request.VISIBILITY_HIDDEN
                }
            )
        mimeType?.let { request.setMimeType(it) }
        if (credentials.apiCredentials.hasToken && BeekeeperUrls.isCurrentTenantUri(uri, credentials)) {
            HttpHeaderBuilder(context)
                .userAgent()
                .authorization(credentials.apiCredentials.token)
                .build()
                .forEach { (name, value) -> request.addRequestHeader(name, value) }
        }
        // The name is checked against the same folder the file goes to, so a name already taken
        // there gets a number, e.g. "report (1).pdf". In the public case only that name is used,
        // with the system's public Downloads folder as the destination.
        val directory = fileUtils.getDownloadsFolder(saveToPublicDownloadFolder)
        val safeName = fileUtils.getSafeFileName(directory, fileName)
        if (saveToPublicDownloadFolder) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, safeName)
        } else {
            request.setDestinationUri(Uri.fromFile(File(directory, safeName)))
        }
        return downloadManager.enqueue(request)
    }

    override fun deleteDownload(downloadManagerId: Long) {
        downloadManager.remove(downloadManagerId)
    }

    override fun getUriForDownloadedFile(downloadId: Long, useFileScheme: Boolean): Uri? {
        // Without the file scheme, the result is whatever URI the DownloadManager itself gives for
        // the id.
        if (!useFileScheme) return downloadManager.getUriForDownloadedFile(downloadId)
        // For a file: URI the download's row is read: no row, or any status but successful, gives
        // null; otherwise the local URI column is parsed. The cursor is closed by use on every
        // path.
        return downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            if (status != DownloadManager.STATUS_SUCCESSFUL) return@use null
            cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))?.let(Uri::parse)
        }
    }
}

package ch.beekeeper.sdk.core.utils.file

import android.net.Uri
import java.io.File

/**
 * Reading, naming, copying and sharing the files the user picks or downloads.
 */
interface FileUtils {

    fun getMimeType(uri: Uri): String?

    fun getFileExtensionFromMimeType(mimeType: String): String?

    fun isImage(uri: Uri): Boolean

    fun isVideo(uri: Uri): Boolean

    /**
     * A file on the device (file: or content: URI) rather than one on the web.
     */
    fun isLocalFile(uri: Uri): Boolean

    fun getFileName(uri: Uri): String?

    fun getFileSize(uri: Uri): Long?

    /**
     * The file behind [uri]; a content: URI is copied into the cache first. Null when it cannot be
     * read.
     */
    fun getFileFromUri(uri: Uri): File?

    /**
     * E.g. "1.2 MB" in the user's language.
     */
    fun formatShortFileSize(size: Long): String?

    fun getFilesCountByType(files: List<Uri>): FilesCountByType

    /**
     * The folder downloads go to: the public Downloads folder, or the app's own one.
     */
    fun getDownloadsFolder(public: Boolean): File

    /**
     * [fileName] made safe for [directory]: characters that file systems refuse are replaced, and
     * a number is added when the name is taken, e.g. "report (1).pdf".
     */
    fun getSafeFileName(directory: File, fileName: String): String

    /**
     * Copies the local file at [uri] into the downloads folder under [fileName] and returns the
     * copy's URI.
     */
    fun copyLocalFileToDownloads(uri: Uri, fileName: String, publicFolder: Boolean): Uri

    /**
     * Offers the local file to other apps; [onNoAppFound] runs when no app can take it.
     */
    fun shareLocalFile(file: Uri, title: String, onNoAppFound: () -> Unit)
}

data class FilesCountByType(
    val images: Int,
    val videos: Int,
    val files: Int,
)

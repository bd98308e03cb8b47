/*
 * Answers questions about files picked from or stored on the device, and copies and shares them.
 * Most methods branch on the URI scheme: content: URIs are asked of the ContentResolver through
 * queryColumn, file: URIs are read from the file system, and other schemes fall back to the last
 * path segment or null. getSafeFileName gives the cache copy and the downloads copy a name no
 * existing file has.
 */
package ch.beekeeper.sdk.core.utils.file

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import javax.inject.Inject

class FileUtilsImpl @Inject constructor(
    private val context: Context,
) : FileUtils {

    private val contentResolver: ContentResolver
        get() = context.contentResolver

    /**
     * Only content: URIs ask the resolver; a file: or web URI, or a content: one the resolver
     * cannot type, goes by its last path segment, e.g. "photo.JPG" gives image/jpeg.
     */
    override fun getMimeType(uri: Uri): String? {
        val resolved = if (uri.scheme == ContentResolver.SCHEME_CONTENT) contentResolver.getType(uri) else null
        return resolved ?: mimeTypeFromName(uri.lastPathSegment)
    }

    override fun getFileExtensionFromMimeType(mimeType: String): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.lowercase())

    override fun isImage(uri: Uri): Boolean = getMimeType(uri)?.startsWith(IMAGE_PREFIX) == true

    override fun isVideo(uri: Uri): Boolean = getMimeType(uri)?.startsWith(VIDEO_PREFIX) == true

    override fun isLocalFile(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == ContentResolver.SCHEME_CONTENT

    /**
     * A content: URI takes the provider's display name and, failing that, the last path segment; a
     * blank result becomes null for every scheme.
     */
    override fun getFileName(uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> queryColumn(uri, OpenableColumns.DISPLAY_NAME) { cursor, index ->
            cursor.getString(index)
        } ?: uri.lastPathSegment
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).name }
        else -> uri.lastPathSegment
    }?.takeIf { it.isNotBlank() }

    /**
     * Null when the size is unknown: the provider leaves it null, the path is no regular file, or
     * the URI is a web one.
     */
    override fun getFileSize(uri: Uri): Long? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> queryColumn(uri, OpenableColumns.SIZE) { cursor, index ->
            if (cursor.isNull(index)) null else cursor.getLong(index)
        }
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }?.takeIf { it.isFile }?.length()
        else -> null
    }

    override fun getFileFromUri(uri: Uri): File? = when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }?.takeIf { it.canRead() }
        // Copies into the cache under a free name, e.g. a second "a.pdf" becomes "a (1).pdf". A
        // stream that cannot be opened makes the whole method return null, as does any exception
        // during the copy.
        ContentResolver.SCHEME_CONTENT -> runCatching {
            val name = getSafeFileName(context.cacheDir, getFileName(uri) ?: "file")
            val target = File(context.cacheDir, name)
            contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            target
        }.getOrNull()
        else -> null
    }

    override fun formatShortFileSize(size: Long): String? = Formatter.formatShortFileSize(context, size)

    /**
     * Each URI is typed once; anything neither image nor video, unknown types included, counts as
     * a file, e.g. two JPEGs, one MP4 and one PDF give 2, 1 and 1.
     */
    override fun getFilesCountByType(files: List<Uri>): FilesCountByType {
        val types = files.map { getMimeType(it) }
        val images = types.count { it?.startsWith(IMAGE_PREFIX) == true }
        val videos = types.count { it?.startsWith(VIDEO_PREFIX) == true }
        return FilesCountByType(images = images, videos = videos, files = files.size - images - videos)
    }

    override fun getDownloadsFolder(public: Boolean): File {
        val folder = if (public) {
            @Suppress("DEPRECATION")
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            // The app's external folder can be null when external storage is unavailable, so the
            // internal files folder is used then.
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
        }
        return folder.also { it.mkdirs() }
    }

    override fun getSafeFileName(directory: File, fileName: String): String {
        // Forbidden characters become underscores, and an empty result becomes "file", e.g.
        // "a/b:c.txt" gives "a_b_c.txt".
        val cleaned = fileName.replace(FORBIDDEN_CHARACTERS, "_").trim().ifEmpty { "file" }
        if (!File(directory, cleaned).exists()) return cleaned
        // The number goes before the last dot: with "report.pdf" and "report (1).pdf" taken, the
        // result is "report (2).pdf"; a name without a dot gets just the number, e.g. "notes (1)".
        val base = cleaned.substringBeforeLast('.', cleaned)
        val extension = cleaned.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
        var number = 1
        while (File(directory, "$base ($number)$extension").exists()) number++
        return "$base ($number)$extension"
    }

    override fun copyLocalFileToDownloads(uri: Uri, fileName: String, publicFolder: Boolean): Uri {
        val input = contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
        input.use {
            // From Android 10 on, a public copy is inserted through MediaStore into Downloads,
            // with the name as given rather than through getSafeFileName.
            if (publicFolder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    getMimeType(uri)?.let { put(MediaStore.MediaColumns.MIME_TYPE, it) }
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                // A failed insert, or an output stream that cannot be opened, throws IOException;
                // the outer use still closes the input.
                val target = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Cannot create $fileName in Downloads")
                contentResolver.openOutputStream(target)?.use { output -> input.copyTo(output) }
                    ?: throw IOException("Cannot write $target")
                return target
            }
            val directory = getDownloadsFolder(publicFolder)
            val target = File(directory, getSafeFileName(directory, fileName))
            target.outputStream().use { output -> input.copyTo(output) }
            return Uri.fromFile(target)
        }
    }

    override fun shareLocalFile(file: Uri, title: String, onNoAppFound: () -> Unit) {
        // A file: URI is turned into a FileProvider content: URI, because other apps are not
        // allowed to receive a file: URI from this one.
        val shareableUri = if (file.scheme == ContentResolver.SCHEME_FILE) {
            FileProvider.getUriForFile(context, fileProviderAuthority(context), File(requireNotNull(file.path)))
        } else {
            file
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType(getMimeType(file) ?: GENERIC_MIME_TYPE)
            .putExtra(Intent.EXTRA_STREAM, shareableUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK is needed because the injected context need not be an Activity; the read grant
        // lets the chosen app open the stream.
        val chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            onNoAppFound()
        }
    }

    /**
     * Reads one column of the first row; no cursor, an unknown column, no rows or any exception
     * gives null.
     */
    private fun <T> queryColumn(uri: Uri, column: String, read: (android.database.Cursor, Int) -> T?): T? =
        runCatching {
            contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(column)
                if (index >= 0 && cursor.moveToFirst()) read(cursor, index) else null
            }
        }.getOrNull()

    companion object {
        private const val IMAGE_PREFIX = "image/"
        private const val VIDEO_PREFIX = "video/"
        private const val GENERIC_MIME_TYPE = "*/*"
        private val FORBIDDEN_CHARACTERS = Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]")

        /**
         * The authority of the app's FileProvider, which shares its files with other apps.
         */
        fun fileProviderAuthority(context: Context): String = "${context.packageName}.fileprovider"

        internal fun mimeTypeFromName(name: String?): String? {
            // The text after the last dot, lowercased; a name without a dot, or one ending in a
            // dot, gives null.
            val extension = name?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.isNotEmpty() } ?: return null
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }
}

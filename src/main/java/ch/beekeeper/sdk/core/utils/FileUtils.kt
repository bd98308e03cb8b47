package ch.beekeeper.sdk.core.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import ch.beekeeper.sdk.core.utils.file.FileUtilsImpl
import java.io.File
import java.util.UUID

/**
 * File helpers that need no injection: MIME types, names and sizes, and the app's shareable
 * URIs for its own files.
 */
object FileUtils {

    private const val IMAGE_PREFIX = "image/"
    private const val VIDEO_PREFIX = "video/"
    private const val TEMPORARY_FILE_PREFIX = "file_"

    fun isImage(mimeType: String?): Boolean = mimeType?.lowercase()?.startsWith(IMAGE_PREFIX) == true

    fun isVideo(mimeType: String?): Boolean = mimeType?.lowercase()?.startsWith(VIDEO_PREFIX) == true

    fun isImage(uri: Uri, contentResolver: ContentResolver): Boolean = isImage(getMimeType(uri, contentResolver))

    /**
     * A file: URI (a path on the device), as opposed to content: and web URIs.
     */
    fun hasFileSchema(uri: Uri): Boolean = uri.scheme == ContentResolver.SCHEME_FILE

    /**
     * A content: URI through the app's FileProvider, which other apps may be granted to read.
     */
    fun fromFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, FileUtilsImpl.fileProviderAuthority(context), file)

    /**
     * What the content resolver says, else what the file extension says.
     */
    fun getMimeType(uri: Uri, contentResolver: ContentResolver): String? {
        val resolved = if (uri.scheme == ContentResolver.SCHEME_CONTENT) runCatching { contentResolver.getType(uri) }.getOrNull() else null
        return resolved ?: getMimeTypeFromUrl(uri)
    }

    fun getMimeTypeFromUrl(uri: Uri): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeIf { !it.isNullOrEmpty() }
            ?: uri.lastPathSegment?.substringAfterLast('.', "")
        return extension?.lowercase()?.takeIf { it.isNotEmpty() }?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
    }

    fun getFileExtensionFromMimeType(mimeType: String?): String? =
        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it.lowercase()) }

    /**
     * A new unique name, with the extension of [mimeType] when it has one, e.g. "file_<uuid>.pdf".
     */
    fun generateTemporaryFileName(mimeType: String?): String {
        val extension = getFileExtensionFromMimeType(mimeType)?.let { ".$it" }.orEmpty()
        return "$TEMPORARY_FILE_PREFIX${UUID.randomUUID()}$extension"
    }

    fun getFileName(context: Context, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> query(context, uri, OpenableColumns.DISPLAY_NAME)?.toString() ?: uri.lastPathSegment
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).name }
        else -> uri.lastPathSegment
    }

    /**
     * The size in bytes, or null when it is not known.
     */
    fun getSize(context: Context, uri: Uri): Long? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> (query(context, uri, OpenableColumns.SIZE) as? Number)?.toLong()
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }?.takeIf { it.isFile }?.length()
        else -> null
    }

    private fun query(context: Context, uri: Uri, column: String): Any? = runCatching {
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            if (index < 0 || !cursor.moveToFirst() || cursor.isNull(index)) {
                null
            } else if (column == OpenableColumns.SIZE) {
                cursor.getLong(index)
            } else {
                cursor.getString(index)
            }
        }
    }.getOrNull()
}

/*
 * Picks a reader from the form of a path and then reads its bytes, size and name, either through
 * the ContentResolver or through java.io.File. get chooses the handler by prefix alone. Each
 * handler parses its path again on every access, and each call queries or opens the file anew.
 */
package ch.beekeeper.sdk.core.domains.files.scheme.handler

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Reads a file to upload, whatever the form of its path: a content uri (files picked from other
 * apps), a file uri, or a plain path (files the app wrote itself).
 */
sealed class SchemeHandler {

    abstract val path: String

    /**
     * The caller owns the returned stream and must close it. For content uris, a resolver that
     * returns no stream raises FileNotFoundException.
     */
    abstract fun openInputStream(context: Context): InputStream

    /**
     * Size in bytes, or null when it cannot be told without reading the whole file.
     */
    abstract fun getSize(context: Context): Long?

    abstract fun getFileName(context: Context): String?

    class ContentSchemeHandler(override val path: String) : SchemeHandler() {

        private val uri: Uri
            get() = Uri.parse(path)

        override fun openInputStream(context: Context): InputStream =
            context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(path)

        // Takes the provider's SIZE column first. Without it, it falls back to the length of an
        // asset descriptor; a negative length, meaning unknown, gives null.
        override fun getSize(context: Context): Long? =
            queryColumn(context, OpenableColumns.SIZE) { cursor, index -> cursor.getLong(index) }
                ?: context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { descriptor ->
                    descriptor.length.takeIf { it >= 0 }
                }

        // Takes the provider's DISPLAY_NAME first, then the uri's last path segment.
        override fun getFileName(context: Context): String? =
            queryColumn(context, OpenableColumns.DISPLAY_NAME) { cursor, index -> cursor.getString(index) }
                ?: uri.lastPathSegment

        private fun <T> queryColumn(context: Context, column: String, read: (android.database.Cursor, Int) -> T?): T? =
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(column)
                // Reads only the first row. A missing column, an empty cursor or a null value all
                // give null.
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) read(cursor, index) else null
            }
    }

    class FileSchemeHandler(override val path: String) : SchemeHandler() {

        val file: File
            get() = if (path.startsWith(FILE_SCHEME_PREFIX)) File(Uri.parse(path).path.orEmpty()) else File(path)

        override fun openInputStream(context: Context): InputStream = file.inputStream()

        /**
         * Null when the file does not exist, which getFileSize then turns into 0.
         */
        override fun getSize(context: Context): Long? = file.takeIf { it.exists() }?.length()

        override fun getFileName(context: Context): String = file.name
    }

    companion object {
        private const val CONTENT_SCHEME_PREFIX = "content:"
        private const val FILE_SCHEME_PREFIX = "file:"

        /**
         * The prefix check is case-sensitive. Every path that does not start with "content:",
         * including file uris, goes to FileSchemeHandler.
         */
        fun get(path: String): SchemeHandler =
            if (path.startsWith(CONTENT_SCHEME_PREFIX)) ContentSchemeHandler(path) else FileSchemeHandler(path)
    }
}

package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.core.logging.Logging
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

/**
 * Saves files that a web page offers as `blob:` URLs, which the system's download manager cannot
 * fetch: a script reads the blob in the page and hands its content to [getBase64FromBlobData]
 * through the JavaScript interface of this name.
 */
class BlobUrlDownloadManager(private val context: Context) {

    /**
     * Called by the page's script (on a background thread) with the blob as a data URL
     * ("data:<type>;base64,<data>"); the file goes to the Downloads folder.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(dataUrl: String, mimeType: String) {
        try {
            val base64 = dataUrl.substringAfter("base64,", missingDelimiterValue = "")
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            save(bytes, mimeType)
        } catch (exception: Exception) {
            Logging.exception(exception)
        }
    }

    private fun save(bytes: ByteArray, mimeType: String) {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { ".$it" }.orEmpty()
        val fileName = "download-${UUID.randomUUID()}$extension"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
            resolver.openOutputStream(uri)?.use { it.write(bytes) }
        } else {
            @Suppress("DEPRECATION")
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            folder.mkdirs()
            File(folder, fileName).writeBytes(bytes)
        }
    }

    companion object {
        private const val INTERFACE_NAME = "BlobUrlDownloadManager"

        /**
         * The script that reads the blob at the url and passes it to the interface.
         */
        @JvmStatic
        fun startDownloadingFileFromBlobUrl(url: String, mimeType: String): String {
            val quotedUrl = url.replace("\\", "\\\\").replace("'", "\\'")
            val quotedType = mimeType.replace("\\", "\\\\").replace("'", "\\'")
            return """
                (function() {
                    var request = new XMLHttpRequest();
                    request.open('GET', '$quotedUrl', true);
                    request.responseType = 'blob';
                    request.onload = function() {
                        if (this.status !== 200) return;
                        var reader = new FileReader();
                        reader.onloadend = function() {
                            $INTERFACE_NAME.getBase64FromBlobData(reader.result, '$quotedType');
                        };
                        reader.readAsDataURL(this.response);
                    };
                    request.send();
                })();
            """.trimIndent()
        }
    }
}

/*
 * Saves a bitmap as a full-quality JPEG in a freshly named cache file and returns it, logging the
 * outcome either way; any failure yields null.
 */
package ch.beekeeper.sdk.core.domains.thumbnails

import android.graphics.Bitmap
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

internal class ThumbnailRepository @Inject constructor(
    private val cacheFileManager: CacheFileManager
) {
    fun saveThumbnail(bitmap: Bitmap, videoFileName: String): File? {
        // Both file creation and compression sit inside runCatching, so an I/O error becomes a
        // logged null rather than an exception.
        return runCatching {
            val file = createCacheFile(videoFileName)

            // use closes the stream even when compress throws.
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, THUMBNAILS_QUALITY, outputStream)
            }

            file
        }.onSuccess {
            logDebug("Saved thumbnail for video $videoFileName")
        }.onFailure {
            logError("Failed to save thumbnail for video: $videoFileName, ${it.stackTraceToString()}")
        }.getOrNull()
    }

    private fun createCacheFile(videoFileName: String): File {
        // For example "clip.mp4" with uuid u becomes "thumbnail_clip_u.jpg"; the uuid gives every
        // call a distinct name for the same video.
        val name = File(videoFileName).nameWithoutExtension
        val uuid = UUIDUtils.createUUID()

        return cacheFileManager.createCacheFile("$THUMBNAILS_FILE_PREFIX${name}_$uuid.$THUMBNAILS_FILE_FORMAT")
    }

    private companion object {
        // 100 - max quality
        const val THUMBNAILS_QUALITY = 100

        const val THUMBNAILS_FILE_FORMAT = "jpg"
        const val THUMBNAILS_FILE_PREFIX = "thumbnail_"
    }
}

package ch.beekeeper.sdk.core.utils

import android.content.Context
import java.io.File

/**
 * Files in the app's cache directory, which the system may clear when space runs low.
 */
class CacheFileManager(
    private val context: Context,
) {

    /**
     * A new empty file named [fileName] in the cache directory; an older file of that name is
     * replaced.
     */
    fun createCacheFile(fileName: String): File {
        val directory = context.cacheDir.also { it.mkdirs() }
        return File(directory, File(fileName).name).apply {
            if (exists()) delete()
            createNewFile()
        }
    }
}

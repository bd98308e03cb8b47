package ch.beekeeper.sdk.core.utils.compressors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Re-encodes images into formats that every receiver can show.
 */
class ImageCompressor(private val context: Context) {

    /**
     * Writes the image at [source] (HEIC, as iPhones and some Android cameras take them) as a JPEG
     * file in the cache and returns that file's URI.
     */
    fun convertHeicToJpg(source: Uri, quality: Int = JPEG_QUALITY): Uri {
        val bitmap = context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode image $source")
        val target = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
        try {
            target.outputStream().use { output ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)) {
                    throw IOException("Cannot encode $source as JPEG")
                }
            }
        } finally {
            bitmap.recycle()
        }
        return Uri.fromFile(target)
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}

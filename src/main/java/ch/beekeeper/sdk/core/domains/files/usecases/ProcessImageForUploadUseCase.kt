/*
 * Reads the stored upload and decodes only the image bounds of the file it would upload. An image
 * within the limit just has its size stored. A larger one is decoded scaled down and written to
 * the cache as a PNG or JPEG. The processed path and mime type are recorded first, then the new
 * size. Because getFilePathToUpload prefers the processed copy, running this again reads that
 * copy, not the original.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.extensions.getFilePathToUpload
import ch.beekeeper.sdk.core.domains.files.scheme.handler.SchemeHandler
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import java.io.File
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

/**
 * Prepares an image upload: an image larger than the upload's maxPixelSize (on its longer side)
 * is scaled down into a processed copy, which is then uploaded instead of the original. The
 * dimensions of the file that will be uploaded are stored with the upload either way.
 */
class ProcessImageForUploadUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val context: Context,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<ProcessImageForUploadUseCase.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Unit> = suspendRunCatching {
        val fileUpload = fileRepository.getFileUpload(params.fileUploadId).await()
        val source = SchemeHandler.get(fileUpload.getFilePathToUpload())

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        source.openInputStream(context).use { BitmapFactory.decodeStream(it, null, bounds) }
        val width = bounds.outWidth
        val height = bounds.outHeight
        // A stream that is not a decodable image leaves the bounds at -1 or 0. require then
        // throws, and the exception becomes the failed Result.
        require(width > 0 && height > 0) { "File of upload ${fileUpload.id} is not a decodable image" }

        val maxPixelSize = fileUpload.maxPixelSize
        // With a limit of 2048, a 1600x1200 image is left as is and only its size is stored, while
        // a 4000x3000 image is scaled. With no limit at all, nothing is ever scaled.
        if (maxPixelSize == null || max(width, height) <= maxPixelSize) {
            fileRepository.updateFileUploadMediaSize(fileUpload.id, width, height).await()
            return@suspendRunCatching
        }

        val scaled = decodeScaledDown(source, width, height, maxPixelSize)
        val scaledWidth = scaled.width
        val scaledHeight = scaled.height
        // Only PNG stays PNG, so transparency is kept. Every other decoded type is re-encoded as
        // JPEG.
        val isPng = bounds.outMimeType == PNG_MIME_TYPE
        // The name is derived from the upload id, so reprocessing the same upload overwrites its
        // earlier copy.
        val target = File(File(context.cacheDir, PROCESSED_FILES_DIR).apply { mkdirs() }, "${fileUpload.id}.${if (isPng) "png" else "jpg"}")
        try {
            target.outputStream().use { output ->
                val format = if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                // PNG is lossless, so the quality value matters only for JPEG. A false return from
                // compress throws through check.
                check(scaled.compress(format, JPEG_QUALITY, output)) { "Failed to write the scaled image of upload ${fileUpload.id}" }
            }
        } finally {
            // The bitmap is released even when writing fails.
            scaled.recycle()
        }

        fileRepository.updateFileUpload(
            fileUploadId = fileUpload.id,
            processedFilePath = target.path,
            mimeType = if (isPng) PNG_MIME_TYPE else JPEG_MIME_TYPE,
        ).await()
        fileRepository.updateFileUploadMediaSize(fileUpload.id, scaledWidth, scaledHeight).await()
    }

    /**
     * Decodes with the largest power-of-two subsampling that keeps the image at least as large as
     * the target, then scales exactly to the target (longer side = maxPixelSize).
     */
    private fun decodeScaledDown(source: SchemeHandler, width: Int, height: Int, maxPixelSize: Int): Bitmap {
        val longerSide = max(width, height)
        var sampleSize = 1
        // For 8000x6000 with a limit of 1000, the sample size doubles while 8000 / (2 *
        // sampleSize) is still at least 1000, so it ends at 8 and decodes 1000x750. For 4000x3000
        // with 2048, it stays at 1.
        while (longerSide / (sampleSize * 2) >= maxPixelSize) {
            sampleSize *= 2
        }
        val decoded = source.openInputStream(context).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: error("Failed to decode image ${source.path}")

        val ratio = maxPixelSize.toDouble() / max(decoded.width, decoded.height)
        // Reached when subsampling alone hit the target exactly, as with the 1000x750 example.
        if (ratio >= 1.0) return decoded
        // For 4000x3000 with a limit of 2048, the ratio is 0.512, giving 2048x1536. Each side is
        // kept at least 1 pixel.
        val scaled = Bitmap.createScaledBitmap(
            decoded,
            (decoded.width * ratio).roundToInt().coerceAtLeast(1),
            (decoded.height * ratio).roundToInt().coerceAtLeast(1),
            true,
        )
        // createScaledBitmap can return the same instance when the size is unchanged, so only a
        // distinct source is recycled.
        if (scaled !== decoded) decoded.recycle()
        return scaled
    }

    data class Params(
        val fileUploadId: String,
    )

    private companion object {
        const val PROCESSED_FILES_DIR = "processed_uploads"
        const val JPEG_QUALITY = 90
        const val JPEG_MIME_TYPE = "image/jpeg"
        const val PNG_MIME_TYPE = "image/png"
    }
}

/*
 * Opens a video URI with MediaMetadataRetriever, runs a caller's block on it and releases it
 * afterwards; any exception from opening or the block is logged and turned into null.
 */
package ch.beekeeper.sdk.core.domains.videos

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import ch.beekeeper.sdk.core.utils.extensions.logError
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class VideoUtils @Inject constructor(
    private val context: Context
) {
    fun getDuration(videoFilePath: Uri): Duration? {
        return useMetadataRetriever(videoFilePath) {
            // Duration metadata is in milliseconds, so "4500" becomes 4.5 seconds; a missing key
            // gives null, and non-numeric text throws, which the catch below also maps to null.
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                ?.toDuration(DurationUnit.MILLISECONDS)
        }
    }

    fun <T> useMetadataRetriever(videoFilePath: Uri, block: MediaMetadataRetriever.() -> T): T? {
        val metadataRetriever = MediaMetadataRetriever()

        return try {
            metadataRetriever.setDataSource(context, videoFilePath)

            block(metadataRetriever)
        } catch (e: Exception) {
            logError("Failed to use retriever for video: $videoFilePath, ${e.stackTraceToString()}")
            null
        } finally {
            // a failing release must not hide the result
            runCatching { metadataRetriever.release() }
        }
    }
}

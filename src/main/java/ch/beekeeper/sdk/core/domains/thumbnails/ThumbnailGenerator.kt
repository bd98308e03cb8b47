/*
 * Turns a video into a thumbnail file: VideoUtils grabs the keyframe nearest the two-second mark,
 * and ThumbnailRepository writes that bitmap to the cache. Null comes back when the video cannot
 * be opened, no frame is found or saving fails.
 */
package ch.beekeeper.sdk.core.domains.thumbnails

import android.media.MediaMetadataRetriever
import android.net.Uri
import ch.beekeeper.sdk.core.domains.videos.VideoUtils
import java.io.File
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ThumbnailGenerator @Inject constructor(
    private val thumbnailRepository: ThumbnailRepository,
    private val videoUtils: VideoUtils
) {
    fun generate(videoFilePath: Uri, videoFileName: String): File? {
        val thumbnailBitmap = videoUtils.useMetadataRetriever(videoFilePath) {
            getFrameAtTime(
                THUMBNAIL_FRAME_TIME.inWholeMicroseconds,
                KEYFRAME_OPTION
            )
        }

        // A null bitmap, from a failed retriever or a missing frame, skips saving entirely.
        return thumbnailBitmap?.let {
            thumbnailRepository.saveThumbnail(it, videoFileName)
        }
    }

    private companion object {
        /**
         * For clips shorter than two seconds the retriever still looks for the nearest sync frame.
         */
        val THUMBNAIL_FRAME_TIME = 2.toDuration(DurationUnit.SECONDS)
        // take the sync frame (keyframe) closest to the requested time
        const val KEYFRAME_OPTION = MediaMetadataRetriever.OPTION_CLOSEST_SYNC
    }
}

package ch.beekeeper.sdk.core.utils.compressors

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import javax.inject.Inject

/**
 * Prepares videos for upload: writes the audio and video streams of a video into a new MP4 file,
 * leaving out everything else (subtitles, metadata and data tracks), without re-encoding.
 */
class VideoCompressor @Inject constructor(
    private val context: Context,
) {

    /**
     * The MP4 file in the cache that holds the audio and video of [source]; throws [IOException]
     * when the video cannot be read or has no audio or video stream.
     */
    fun compress(source: Uri): File {
        val extractor = MediaExtractor()
        val target = File(context.cacheDir, "${UUID.randomUUID()}.mp4")
        try {
            extractor.setDataSource(context, source, null)
            val muxer = MediaMuxer(target.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                val tracks = (0 until extractor.trackCount).mapNotNull { index ->
                    val format = extractor.getTrackFormat(index)
                    val mime = format.getString(MediaFormat.KEY_MIME).orEmpty()
                    if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                        extractor.selectTrack(index)
                        index to muxer.addTrack(format)
                    } else {
                        null
                    }
                }.toMap()
                if (tracks.isEmpty()) throw IOException("No audio or video in $source")
                muxer.start()
                copySamples(extractor, muxer, tracks)
                muxer.stop()
            } finally {
                muxer.release()
            }
        } catch (e: Exception) {
            target.delete()
            throw e as? IOException ?: IOException("Cannot process video $source", e)
        } finally {
            extractor.release()
        }
        return target
    }

    private fun copySamples(extractor: MediaExtractor, muxer: MediaMuxer, tracks: Map<Int, Int>) {
        val buffer = ByteBuffer.allocate(BUFFER_SIZE)
        val info = android.media.MediaCodec.BufferInfo()
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) break
            val outputTrack = tracks[extractor.sampleTrackIndex]
            if (outputTrack != null) {
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(outputTrack, buffer, info)
            }
            extractor.advance()
        }
    }

    private companion object {
        const val BUFFER_SIZE = 4 * 1024 * 1024
    }
}

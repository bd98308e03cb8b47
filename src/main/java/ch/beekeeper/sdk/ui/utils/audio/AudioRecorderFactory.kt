package ch.beekeeper.sdk.ui.utils.audio

import android.media.MediaRecorder
import java.io.File
import javax.inject.Inject

/**
 * Creates the recorders for voice messages: speech from the microphone, AAC in an MPEG-4 file.
 */
class AudioRecorderFactory @Inject constructor() {

    /**
     * A recorder ready to be started, writing to the file.
     */
    fun create(outputFile: File): MediaRecorder {
        @Suppress("DEPRECATION")
        return MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioEncodingBitRate(BIT_RATE)
            setAudioSamplingRate(SAMPLING_RATE)
            setOutputFile(outputFile.absolutePath)
            prepare()
        }
    }

    private companion object {
        const val BIT_RATE = 64_000
        const val SAMPLING_RATE = 44_100
    }
}

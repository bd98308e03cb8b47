package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import javax.inject.Inject

/**
 * Creates the recorders for voice messages: speech from the microphone, AAC in an MPEG-4 file.
 */
class AudioRecorderFactory @Inject constructor() {

    /**
     * A recorder ready to be started, writing to the file.
     */
    fun create(context: Context, outputFile: File): MediaRecorder {
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        return recorder.apply {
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

package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.DurationLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import kotlin.time.Duration

/**
 * The voice message being composed in a chat: recorded right now, or recorded and waiting to be
 * sent (uploaded in the background, playable meanwhile).
 */
sealed class VoiceRecordingState {

    /**
     * [progress] is how long the recording runs so far (null before the recorder's first tick).
     */
    data class Recording(
        val progress: Duration?,
        val waveform: List<Int>?,
    ) : VoiceRecordingState() {

        val label: Localizable
            get() = DurationLocalizable(progress ?: Duration.ZERO)
    }

    /**
     * [file] is the recorded file; [isUploaded] tells whether it reached the server so that it can
     * be sent. [seekBarValue] (0..100) and [playbackProgress] follow the local playback.
     */
    data class Playback(
        val duration: Duration,
        val isUploaded: Boolean,
        val state: MessageVoiceRecordingState.PlaybackState,
        val durationText: Localizable,
        val file: Uri,
        val seekBarValue: Int = 0,
        val playbackProgress: Localizable? = null,
    ) : VoiceRecordingState() {

        val uri: Uri
            get() = file

        /**
         * The position while played or paused midway, else the whole duration.
         */
        val label: Localizable
            get() = playbackProgress ?: durationText
    }
}

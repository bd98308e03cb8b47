package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The playback of a voice recording as its player view shows it: whether it loads, plays or is
 * paused, how far it got (0..100) and the time label. A message's recording is known by its remote
 * [url]; the recording in the message bar has none.
 */
data class MessageVoiceRecordingState(
    val url: Uri?,
    val state: PlaybackState,
    val offsetPercentage: Int?,
    val playbackTime: Localizable?,
) {

    /**
     * The state of a message's recording, reported by the player for [remoteUri].
     */
    constructor(
        remoteUri: Uri,
        playbackState: PlaybackState,
        currentOffset: Localizable? = null,
        playbackProgressPercentage: Int? = null,
    ) : this(
        url = remoteUri,
        state = playbackState,
        offsetPercentage = playbackProgressPercentage,
        playbackTime = currentOffset,
    )

    /**
     * The state of the recording in the message bar, labelled with its duration or position.
     */
    constructor(
        playbackState: PlaybackState,
        durationLabel: Localizable?,
        offsetPercentage: Int?,
    ) : this(
        url = null,
        state = playbackState,
        offsetPercentage = offsetPercentage,
        playbackTime = durationLabel,
    )

    enum class PlaybackState {
        LOADING,
        PLAYING,
        PAUSED,
    }
}

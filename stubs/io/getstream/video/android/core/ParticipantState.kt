// Stand-in for io.getstream.video.android.core.ParticipantState of the Stream Video SDK, which the
// registry does not serve: one participant of a call, with the name and picture the call service
// knows and the state of their camera and microphone (no media is sent or received).
package io.getstream.video.android.core

import io.getstream.video.android.core.internal.StreamCoordinator

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ParticipantState(
    val sessionId: String,
    val call: Call,
    val userId: String,
) {
    /** A video track that would be drawn for the participant; no frames arrive in the stand-in. */
    data class VideoTrack(val streamId: String)

    data class Video(val sessionId: String, val track: VideoTrack?, val enabled: Boolean)

    val isLocal: Boolean
        get() = userId == call.user.id

    private val userResponse get() = StreamCoordinator.user(userId)

    private val mutableImage = MutableStateFlow(userResponse.image ?: call.user.image.takeIf { isLocal }.orEmpty())
    val image: StateFlow<String> = mutableImage.asStateFlow()

    private val mutableUserNameOrId = MutableStateFlow(userResponse.name ?: call.user.name.takeIf { isLocal && it.isNotEmpty() } ?: userId)
    val userNameOrId: StateFlow<String> = mutableUserNameOrId.asStateFlow()

    private val mutableAudioEnabled = MutableStateFlow(if (isLocal) call.microphone.isEnabled.value else true)
    val audioEnabled: StateFlow<Boolean> = mutableAudioEnabled.asStateFlow()

    private val mutableAudioLevel = MutableStateFlow(0f)
    val audioLevel: StateFlow<Float> = mutableAudioLevel.asStateFlow()

    private val mutableVideo = MutableStateFlow<Video?>(null)
    val video: StateFlow<Video?> = mutableVideo.asStateFlow()

    private val mutableVideoTrack = MutableStateFlow<VideoTrack?>(null)
    val videoTrack: StateFlow<VideoTrack?> = mutableVideoTrack.asStateFlow()

    /** The participant turned the camera on or off. */
    fun updateVideoEnabled(enabled: Boolean) {
        val track = if (enabled) VideoTrack(sessionId) else null
        mutableVideoTrack.value = track
        mutableVideo.value = Video(sessionId, track, enabled)
    }

    fun updateAudioEnabled(enabled: Boolean) {
        mutableAudioEnabled.value = enabled
    }
}

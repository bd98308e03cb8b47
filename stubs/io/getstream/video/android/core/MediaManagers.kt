// Stand-in for the media managers of the Stream Video SDK (io.getstream:stream-video-android-core),
// which the registry does not serve. No camera, microphone or loudspeaker is used: each manager
// keeps the state the app sets, which the call screen shows.
package io.getstream.video.android.core

import io.getstream.video.android.core.audio.StreamAudioDevice

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CameraManager {
    enum class CameraDirection { Front, Back }

    private val enabled = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = enabled.asStateFlow()

    private val mutableDirection = MutableStateFlow(CameraDirection.Front)
    val direction: StateFlow<CameraDirection> = mutableDirection.asStateFlow()

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun enable() = setEnabled(true)

    fun disable() = setEnabled(false)

    /** Switches between the front and the back camera. */
    fun flip() {
        mutableDirection.value = if (mutableDirection.value == CameraDirection.Front) CameraDirection.Back else CameraDirection.Front
    }
}

class MicrophoneManager {
    private val enabled = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = enabled.asStateFlow()

    private val mutableSelectedDevice = MutableStateFlow<StreamAudioDevice?>(null)
    val selectedDevice: StateFlow<StreamAudioDevice?> = mutableSelectedDevice.asStateFlow()

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    /** Routes the call's audio to [device]; null leaves the routing to the system. */
    fun select(device: StreamAudioDevice?) {
        mutableSelectedDevice.value = device
    }
}

class SpeakerManager {
    private val enabled = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = enabled.asStateFlow()

    private val mutableDevices = MutableStateFlow<List<StreamAudioDevice>>(
        listOf(StreamAudioDevice.Earpiece(), StreamAudioDevice.Speakerphone())
    )

    /** The audio outputs available now. */
    val devices: StateFlow<List<StreamAudioDevice>> = mutableDevices.asStateFlow()

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}

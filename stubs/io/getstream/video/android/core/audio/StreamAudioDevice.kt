// Stand-in for io.getstream.video.android.core.audio.StreamAudioDevice of the Stream Video SDK,
// which the registry does not serve: the audio outputs a call can use.
package io.getstream.video.android.core.audio

sealed class StreamAudioDevice(val name: String) {
    class Earpiece(name: String = "Earpiece") : StreamAudioDevice(name)
    class Speakerphone(name: String = "Speakerphone") : StreamAudioDevice(name)
    class WiredHeadset(name: String = "Wired headset") : StreamAudioDevice(name)
    class BluetoothHeadset(name: String = "Bluetooth headset") : StreamAudioDevice(name)
}

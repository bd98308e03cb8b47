// Stand-in for io.getstream.video.android.core.RealtimeConnection of the Stream Video SDK, which
// the registry does not serve: the connection of a call to the media service.
package io.getstream.video.android.core

sealed class RealtimeConnection {
    data object PreJoin : RealtimeConnection()
    data object InProgress : RealtimeConnection()
    data object Connected : RealtimeConnection()
    data object Disconnected : RealtimeConnection()
    data class Failed(val error: Any) : RealtimeConnection()
}

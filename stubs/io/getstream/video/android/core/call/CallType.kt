// Stand-in for io.getstream.video.android.core.call.CallType of the Stream Video SDK, which the
// registry does not serve: the call types the service knows.
package io.getstream.video.android.core.call

sealed class CallType(val name: String) {
    data object Default : CallType("default")
}

// Stand-in for io.getstream.video.android.core.call.state of the Stream Video SDK, which the
// registry does not serve: what a user can do in a call screen.
package io.getstream.video.android.core.call.state

sealed interface CallAction

data object AcceptCall : CallAction

data object DeclineCall : CallAction

data object LeaveCall : CallAction

data object FlipCamera : CallAction

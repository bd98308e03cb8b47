// Stand-in for io.getstream.video.android.compose.ui of the Stream Video SDK's Compose UI
// (io.getstream:stream-video-android-ui-compose), which the registry does not serve: a call
// activity drawn with Compose, and the delegate that picks the screen for the call's ringing state.
package io.getstream.video.android.compose.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.RealtimeConnection
import io.getstream.video.android.core.RingingState
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.DeclineCall
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.ui.common.StreamActivityUiDelegate
import io.getstream.video.android.ui.common.StreamCallActivity

abstract class ComposeStreamCallActivity : StreamCallActivity()

open class StreamCallActivityComposeDelegate : StreamActivityUiDelegate<StreamCallActivity> {

    override fun loadingContent(activity: StreamCallActivity) {
        activity.setContent { VideoTheme { Progress() } }
    }

    override fun setContent(activity: StreamCallActivity, call: Call) {
        activity.setContent { VideoTheme { activity.RootContent(call) } }
    }

    /**
     * The screen for where the call stands: incoming, outgoing, going on, or loading meanwhile.
     */
    @Composable
    open fun StreamCallActivity.RootContent(call: Call) {
        val ringingState by call.state.ringingState.collectAsStateWithLifecycle()
        val connection by call.state.connection.collectAsStateWithLifecycle()
        when (ringingState) {
            is RingingState.Incoming -> IncomingCallContent(
                modifier = Modifier,
                call = call,
                enableInPictureInPicture = false,
                isBlackAndWhite = false,
                leftContent = null,
                centerContent = null,
                rightContent = null,
                onBackPressed = { onBackPressed(call) },
                onCallAction = { onCallAction(call, it) },
            )

            is RingingState.Outgoing -> OutgoingCallContent(
                modifier = Modifier,
                call = call,
                enableInPictureInPicture = false,
                isBlackAndWhite = false,
                leftContent = null,
                centerContent = null,
                rightContent = null,
                onBackPressed = { onBackPressed(call) },
                onCallAction = { onCallAction(call, it) },
            )

            else -> if (connection == RealtimeConnection.Connected) VideoCallContent(call) else LoadingContent(call)
        }
    }

    @Composable
    open fun StreamCallActivity.LoadingContent(call: Call) {
        Progress()
    }

    /** The participants of the call by name, and a button to leave it. */
    @Composable
    open fun StreamCallActivity.VideoCallContent(call: Call) {
        // The call's participants are listed by name only and no video is drawn, unlike the SDK's
        // delegate, whose video call screen renders the participants' video.
        val participants by call.state.participants.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            participants.forEach { participant ->
                val name by participant.userNameOrId.collectAsStateWithLifecycle()
                Text(text = name)
            }
            Button(onClick = { onCallAction(call, LeaveCall) }) { Text(text = "Leave") }
        }
    }

    @Composable
    private fun Progress() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** The members of the call by name, and [actions] as buttons. */
    @Composable
    private fun Ringing(call: Call, actions: List<Pair<String, CallAction>>, onCallAction: (CallAction) -> Unit) {
        val members by call.state.members.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            members.filter { it.user.id != call.user.id }.forEach { Text(text = it.user.name.ifEmpty { it.user.id }) }
            actions.forEach { (label, action) -> Button(onClick = { onCallAction(action) }) { Text(text = label) } }
        }
    }

    @Composable
    open fun StreamCallActivity.OutgoingCallContent(
        modifier: Modifier,
        call: Call,
        enableInPictureInPicture: Boolean,
        isBlackAndWhite: Boolean,
        leftContent: @Composable (ColumnScope.() -> Unit)?,
        centerContent: @Composable (ColumnScope.(List<MemberState>, Dp) -> Unit)?,
        rightContent: @Composable (BoxScope.() -> Unit)?,
        onBackPressed: () -> Unit,
        onCallAction: (CallAction) -> Unit,
    ) {
        // The modifier, enableInPictureInPicture, isBlackAndWhite, the three content slots and
        // onBackPressed are ignored in this stub, while the SDK's outgoing call screen lays itself
        // out with them.
        Ringing(call, listOf("Cancel" to LeaveCall), onCallAction)
    }

    @Composable
    open fun StreamCallActivity.IncomingCallContent(
        modifier: Modifier,
        call: Call,
        enableInPictureInPicture: Boolean,
        isBlackAndWhite: Boolean,
        leftContent: @Composable (ColumnScope.() -> Unit)?,
        centerContent: @Composable (ColumnScope.(List<MemberState>, Dp) -> Unit)?,
        rightContent: @Composable (BoxScope.() -> Unit)?,
        onBackPressed: () -> Unit,
        onCallAction: (CallAction) -> Unit,
    ) {
        // As with the outgoing screen, the modifier, the flags, the content slots and
        // onBackPressed are ignored here, unlike the SDK's incoming call screen.
        Ringing(call, listOf("Accept" to AcceptCall, "Decline" to DeclineCall), onCallAction)
    }
}

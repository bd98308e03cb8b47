/*
 * Shows an ongoing video call: it asks once for call permissions, ties the call to the
 * picture-in-picture lifecycle, and switches between a compact picture-in-picture view and a
 * full-screen layout. In the full layout, a header bar and a control bar sit over the video at top
 * and bottom. Their measured heights are stored in state and taken away from the size passed to
 * the video content. The call avatar is drawn behind the video for one-to-one calls, or when a
 * group call has at most one participant.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.beekeeper.sdk.ui.domains.videocall.composable.controls.CallControlActions
import ch.beekeeper.sdk.ui.domains.videocall.composable.header.CallHeaderBar
import ch.beekeeper.sdk.ui.domains.videocall.composable.pip.CallPictureInPictureContent
import ch.beekeeper.sdk.ui.domains.videocall.composable.pip.enterPictureInPicture
import io.getstream.log.StreamLog
import io.getstream.video.android.compose.lifecycle.MediaPiPLifecycle
import io.getstream.video.android.compose.permission.rememberCallPermissionsState
import io.getstream.video.android.compose.pip.rememberIsInPipMode
import io.getstream.video.android.core.Call

/**
 * The name, avatar and group flag are lambdas, so each recomposition reads their current values.
 * The default videoContent reads isGroupCall() once for each call of that content.
 */
@Composable
public fun CallContent(
    call: Call,
    onBackPressed: (Call) -> Unit,
    callName: () -> String,
    callAvatarUrl: () -> String?,
    isGroupCall: () -> Boolean,
    modifier: Modifier = Modifier,
    videoContent: @Composable BoxScope.(Call, Int, Int, IntSize) -> Unit = { innerCall, topBarHeight, bottomBarHeight, size ->
        CallParticipantsContainer(
            call = innerCall,
            isGroupCall = isGroupCall(),
            topBarHeight = topBarHeight,
            bottomBarHeight = bottomBarHeight,
            size = size,
        )
    },
) {
    val context = LocalContext.current
    val isInPipMode = rememberIsInPipMode()
    val videoPermission = rememberCallPermissionsState(call = call)

    if (!LocalInspectionMode.current) {
        // Keyed on the permission state object, so the request runs again only when that object
        // changes. It is skipped under LocalInspectionMode, which holds true in tooling previews.
        LaunchedEffect(videoPermission) {
            videoPermission.launchPermissionRequest()
        }
    }

    MediaPiPLifecycle(call, true)
    // Back press moves the call into picture-in-picture; the call is left if that fails.
    BackHandler {
        try {
            enterPictureInPicture(context, call)
        } catch (e: Exception) {
            // The failure is logged before leaving, so the stack trace is kept even though the
            // user only sees the call end.
            StreamLog.e("CallContent") { e.stackTraceToString() }
            call.leave()
        }
    }

    // Participants are collected only while the lifecycle is active and are used only to decide
    // whether the avatar shows.
    val participants by call.state.participants.collectAsStateWithLifecycle()

    if (isInPipMode) {
        CallPictureInPictureContent(
            call = call,
            callName = callName,
        )
    } else {
        // Both heights start at 0, so the first frame gives the video the full height. Once
        // onSizeChanged reports the bar heights, recomposition shrinks the size.
        var topBarHeight by remember { mutableIntStateOf(0) }
        var bottomBarHeight by remember { mutableIntStateOf(0) }

        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight

            // For example, a maxHeight of 2000 with a 150 px header and a 250 px control bar gives
            // a video height of 1600.
            val size = IntSize(maxWidth, maxHeight - topBarHeight - bottomBarHeight)

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // A one-to-one call always gets the avatar. A group call gets it only with zero or
                // one participant.
                if (!isGroupCall() || participants.size <= 1) {
                    CallAvatar(
                        imageUrl = callAvatarUrl(),
                        isGroupCall = isGroupCall,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }

                // This is drawn after the avatar in the same Box, so the video paints over it.
                videoContent(
                    call,
                    topBarHeight,
                    bottomBarHeight,
                    size,
                )
            }

            // Writing the measured height into state triggers the recomposition that recalculates
            // the video size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { topBarHeight = it.height }
                    .align(Alignment.TopCenter),
            ) {
                CallHeaderBar(
                    call = call,
                    callName = callName,
                    isGroupCall = isGroupCall,
                    modifier = Modifier,
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { bottomBarHeight = it.height }
                    .align(Alignment.BottomCenter),
            ) {
                // Leaving from the controls calls onBackPressed, unlike the system back press,
                // which tries picture-in-picture.
                CallControlActions(
                    call = call,
                    modifier = Modifier,
                    onLeaveCall = { onBackPressed(call) },
                )
            }
        }
    }
}

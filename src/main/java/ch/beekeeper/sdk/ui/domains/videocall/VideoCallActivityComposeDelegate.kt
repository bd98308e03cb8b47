/*
 * Supplies the Compose screens a Stream call activity shows for each call phase: joining,
 * incoming, outgoing and ongoing. The tenant colors are fixed, but the call name, avatar, video
 * flag and group flag are lambdas read while a screen composes, not at construction, so they can
 * change between screens. setContent wraps the activity's root content in a forced-dark tenant
 * theme and a VideoTheme with transparent sheet and brand colors, and the overrides below fill
 * that root per phase. Each override logs its screen once through logScreenRendering before
 * drawing.
 */
package ch.beekeeper.sdk.ui.domains.videocall

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.domains.videocall.composable.content.CallContent
import ch.beekeeper.sdk.ui.domains.videocall.composable.incomingcall.IncomingCallScreen
import ch.beekeeper.sdk.ui.domains.videocall.composable.loading.CallLoadingContent
import ch.beekeeper.sdk.ui.utils.extensions.setContent as setActivityContent

import io.getstream.video.android.compose.theme.StreamColors
import io.getstream.video.android.compose.theme.VideoTheme
import io.getstream.video.android.compose.ui.StreamCallActivityComposeDelegate
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.MemberState
import io.getstream.video.android.core.call.state.AcceptCall
import io.getstream.video.android.core.call.state.CallAction
import io.getstream.video.android.core.call.state.DeclineCall
import io.getstream.video.android.core.call.state.LeaveCall
import io.getstream.video.android.ui.common.StreamCallActivity

/**
 * Only colors is a plain value; the other arguments are called on demand, so the caller decides
 * when their results may change.
 */
internal class VideoCallActivityComposeDelegate(
    private val colors: BeekeeperColors,
    private val callName: () -> String,
    private val callAvatarUrl: () -> String?,
    private val isVideoCall: () -> Boolean,
    private val isGroupCall: () -> Boolean,
) : StreamCallActivityComposeDelegate() {

    @Composable
    override fun StreamCallActivity.LoadingContent(call: Call) {
        logScreenRendering("Joining call")
        CallLoadingContent()
    }

    @Composable
    override fun StreamCallActivity.VideoCallContent(
        call: Call
    ) {
        logScreenRendering("Ongoing call content")
        // The back lambda passes its argument with LeaveCall to the activity's two-argument
        // onCallAction, so pressing back leaves the call.
        CallContent(
            call = call,
            onBackPressed = { onCallAction(it, LeaveCall) },
            callName = callName,
            callAvatarUrl = callAvatarUrl,
            isGroupCall = isGroupCall,
        )
    }

    @Composable
    override fun StreamCallActivity.OutgoingCallContent(
        modifier: Modifier,
        call: Call,
        enableInPictureInPicture: Boolean,
        isBlackAndWhite: Boolean,
        leftContent: @Composable (ColumnScope.() -> Unit)?,
        centerContent: @Composable (ColumnScope.(
            List<MemberState>,
            Dp,
        ) -> Unit)?,
        rightContent: @Composable (BoxScope.() -> Unit)?,

        onBackPressed: () -> Unit,
        onCallAction: (CallAction) -> Unit
    ) {
        logScreenRendering("Outgoing call")
        // The outgoing phase reuses the ongoing-call screen. The modifier and slot parameters are
        // not used. onCallAction(it, LeaveCall) takes two arguments, so it resolves to the
        // activity's function rather than the one-argument onCallAction parameter.
        CallContent(
            call = call,
            onBackPressed = { onCallAction(it, LeaveCall) },
            callName = callName,
            callAvatarUrl = callAvatarUrl,
            isGroupCall = isGroupCall,
        )
    }

    @Composable
    override fun StreamCallActivity.IncomingCallContent(
        modifier: Modifier,
        call: Call,
        enableInPictureInPicture: Boolean,
        isBlackAndWhite: Boolean,
        leftContent: @Composable (ColumnScope.() -> Unit)?,
        centerContent: @Composable (ColumnScope.(
            List<MemberState>,
            Dp,
        ) -> Unit)?,
        rightContent: @Composable (BoxScope.() -> Unit)?,
        onBackPressed: () -> Unit,
        onCallAction: (CallAction) -> Unit
    ) {
        logScreenRendering("Incoming call")
        // Name, video flag and avatar are read once per composition, while isGroupCall is passed
        // on as a lambda. Accept and decline go through the one-argument onCallAction parameter
        // handed in by the caller.
        IncomingCallScreen(
            callName = callName() ?: "",
            isVideoCall = isVideoCall(),
            avatarUrl = callAvatarUrl(),
            isGroupCall = isGroupCall,
            onCallAccepted = { onCallAction(AcceptCall) },
            onCallRejected = { onCallAction(DeclineCall) },
        )
    }

    override fun setContent(activity: StreamCallActivity, call: Call) {
        // Dark mode is forced whatever the system setting is, and the tenant colors sit underneath
        // the transparent VideoTheme colors.
        activity.setActivityContent(colors = colors.beekeeperTenantColors, forceDarkMode = true) {
            // Transparent backgrounds so the tenant colors underneath stay visible
            VideoTheme(
                colors = StreamColors.defaultColors().copy(
                    baseSheetPrimary = Color.Transparent,
                    baseSheetTertiary = Color.Transparent,
                    brandPrimary = Color.Transparent,
                ),
            ) {
                activity.RootContent(call)
            }
        }
    }

    /**
     * This loading path draws outside VideoTheme, with only the tenant colors, so it logs directly
     * instead of using the composable logger.
     */
    override fun loadingContent(activity: StreamCallActivity) {
        logDebug(CallTag, "Rendering call screen: Loading content")
        activity.setActivityContent(colors = colors.beekeeperTenantColors, forceDarkMode = true) {
            CallLoadingContent()
        }
    }

    @Composable
    private fun logScreenRendering(screenMessage: String) {
        // Keying on Unit runs the log once each time the screen enters composition. Recompositions
        // do not repeat it, but leaving the screen and returning logs again.
        LaunchedEffect(Unit) {
            logDebug(CallTag, "Rendering call screen: $screenMessage")
        }
    }
}

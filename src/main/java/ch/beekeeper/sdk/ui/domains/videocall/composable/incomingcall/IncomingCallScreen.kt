/*
 * Draws a full-screen incoming-call view: a dark gradient strip at the top, caller details near
 * the top centre, and reject and accept buttons along the bottom. IncomingCallScreen keeps two
 * touch flags that each CallButton sets through onTouchStateChanged. While one button reports a
 * touch, the other fades out through an animated alpha. CallInfo stacks the avatar, the caller
 * name and a label chosen by isVideoCall. Two previews render a one-to-one video call and a group
 * voice call.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.incomingcall

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.videocall.composable.content.CallAvatar
import kotlin.time.Duration.Companion.milliseconds

/**
 * Passed to CallButton as infiniteTranslationY; the accept button gets twice the offset of the
 * reject button.
 */
private const val REJECT_BUTTON_ANIMATION_TRANSLATION_Y = -50f
private const val ACCEPT_BUTTON_ANIMATION_TRANSLATION_Y = -100f

/**
 * isGroupCall is taken as a function and never called here; it is handed through CallInfo to
 * CallAvatar unevaluated.
 */
@Composable
internal fun IncomingCallScreen(
    callName: String,
    isVideoCall: Boolean,
    avatarUrl: String?,
    isGroupCall: () -> Boolean,
    onCallAccepted: () -> Unit,
    onCallRejected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both flags survive recomposition and hold the last boolean the matching CallButton reported
    // through onTouchStateChanged; both start false, so both buttons begin fully visible.
    var isAccepted by remember { mutableStateOf(false) }
    var isRejected by remember { mutableStateOf(false) }

    // Content-free strip of fixed height fading from black to transparent; the background is set
    // before statusBarsPadding, so the padding does not shrink the painted area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(MaterialDimensions.standard100)
            .background(brush = Brush.verticalGradient(listOf(Color.Black, Color.Transparent)))
            .statusBarsPadding()
    )
    // Only this Box receives the caller's modifier; systemBarsPadding insets both the info block
    // and the button row from the system bars.
    Box(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // The top padding of standard100 equals the gradient strip's height, so the caller details
        // start just below where the strip ends.
        CallInfo(
            callName = callName,
            isGroupCall = isGroupCall,
            isVideoCall = isVideoCall,
            avatarUrl = avatarUrl,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    start = MaterialDimensions.standard32,
                    top = MaterialDimensions.standard100,
                    end = MaterialDimensions.standard32,
                    bottom = MaterialDimensions.standard32,
                ),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(MaterialDimensions.standard32),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // The flags are cross-wired: pressing accept sets isAccepted to true, so
            // rejectButtonAlpha animates from 1 to 0; when accept reports false again, it animates
            // back to 1. The reject flag drives the accept button's alpha the same way.
            val rejectButtonAlpha by animateFloatAsState(if (isAccepted) 0f else 1f)
            val acceptButtonAlpha by animateFloatAsState(if (isRejected) 0f else 1f)
            // The reject button sets its icon, destructive colour, a 200 ms initial delay and
            // ArrowUpIconMode.SHOW_ON_TOUCH explicitly; the accept button leaves all of these at
            // CallButton's defaults.
            CallButton(
                onAction = onCallRejected,
                onTouchStateChanged = { isRejected = it },
                modifier = Modifier.alpha(rejectButtonAlpha),
                iconRes = R.drawable.ic_modern_phone_hangup,
                color = LocalBeekeeperSemanticColors.current.backgroundActionDestructive,
                infiniteTranslationY = REJECT_BUTTON_ANIMATION_TRANSLATION_Y,
                initialDelay = 200.milliseconds,
                arrowMode = ArrowUpIconMode.SHOW_ON_TOUCH,
            )
            // With SpaceAround arrangement, this fixed spacer keeps at least standard32 between
            // the two buttons even on narrow widths.
            Spacer(Modifier.width(MaterialDimensions.standard32))
            CallButton(
                onAction = onCallAccepted,
                onTouchStateChanged = { isAccepted = it },
                modifier = Modifier.alpha(acceptButtonAlpha),
                infiniteTranslationY = ACCEPT_BUTTON_ANIMATION_TRANSLATION_Y,
            )
        }
    }
}

@Composable
private fun CallInfo(
    callName: String,
    isVideoCall: Boolean,
    isGroupCall: () -> Boolean,
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty Modifier is passed, so the avatar gets no extra sizing or padding from this
        // layout.
        CallAvatar(imageUrl = avatarUrl, isGroupCall = isGroupCall, modifier = Modifier)
        // Long names wrap to at most two lines and are then cut with an ellipsis.
        Text(
            text = callName,
            color = LocalBeekeeperSemanticColors.current.textInvert,
            style = LocalBeekeeperTypography.current.heading1(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.padding(top = MaterialDimensions.standard56),
        )
        // The label resource is picked by isVideoCall, and the colour is textInvert at half alpha
        // so it reads as secondary to the name.
        Text(
            text = stringResource(
                id = if (isVideoCall) {
                    R.string.notification_label_incoming_video_call
                } else {
                    R.string.notification_label_incoming_voice_call
                },
            ),
            color = LocalBeekeeperSemanticColors.current.textInvert.copy(alpha = 0.5f),
            style = LocalBeekeeperTypography.current.heading4(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(top = MaterialDimensions.standard16),
        )
    }
}

/**
 * Preview with no avatar URL, a video call and isGroupCall returning false.
 */
@BsbkPreview
@Composable
private fun IncomingCallPreview() {
    BeekeeperComposePreview {
        IncomingCallScreen(
            callName = "James Bond",
            isVideoCall = true,
            avatarUrl = null,
            isGroupCall = { false },
            onCallAccepted = {},
            onCallRejected = {},
        )
    }
}

/**
 * Same as the previous preview, but as a voice call with isGroupCall returning true, so the group
 * avatar and voice label are shown.
 */
@BsbkPreview
@Composable
private fun IncomingGroupCallPreview() {
    BeekeeperComposePreview {
        IncomingCallScreen(
            callName = "James Bond",
            isVideoCall = false,
            avatarUrl = null,
            isGroupCall = { true },
            onCallAccepted = {},
            onCallRejected = {},
        )
    }
}

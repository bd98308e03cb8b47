/*
 * Renders one call participant's tile through Stream's ParticipantVideo, clipped to rounded
 * corners. It uses CallParticipantLabel for the label and CallVideoFallbackContent for the
 * fallback slot. A focus border is added only in group calls, and the fallback shows an avatar
 * only in group calls. The reaction and action slots are left empty. The two previews set up
 * Stream's mock data first, then render a one-to-one tile and a group tile.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.domains.videocall.composable.label.CallParticipantLabel

import io.getstream.video.android.compose.ui.components.call.renderer.ParticipantVideo
import io.getstream.video.android.compose.ui.components.call.renderer.RegularVideoRendererStyle
import io.getstream.video.android.compose.ui.components.call.renderer.VideoRendererStyle
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState
import io.getstream.video.android.mock.StreamPreviewDataUtils
import io.getstream.video.android.mock.previewCall
import io.getstream.video.android.mock.previewParticipantsList

@Composable
internal fun CallParticipantVideo(
    videoCall: Call,
    videoParticipant: ParticipantState,
    videoStyle: VideoRendererStyle,
    isGroupCall: Boolean,
    modifier: Modifier = Modifier,
) {
    // The border appears only when the style is focused and the call is a group call. The first
    // preview is focused but not a group call, so it gets a plain Modifier. The border uses the
    // same standard16 corner radius as the clip, so it follows the rounded outline.
    val videoModifier = if (videoStyle.isFocused && isGroupCall) {
        Modifier.border(
            border = BorderStroke(
                MaterialDimensions.standard2,
                LocalBeekeeperSemanticColors.current.generalFocus
            ),
            shape = RoundedCornerShape(MaterialDimensions.standard16)
        )
    } else {
        Modifier
    }

    // Clipping on the outer Box gives the video and the fallback the same rounded corners as the
    // border.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(MaterialDimensions.standard16)),
    ) {
        // The caller's modifier sizes the Box, while videoModifier goes to the renderer, so the
        // border is drawn on the video itself. The empty reactionContent and actionsContent
        // lambdas turn those slots off.
        ParticipantVideo(
            call = videoCall,
            participant = videoParticipant,
            modifier = videoModifier,
            style = videoStyle,
            labelContent = {
                CallParticipantLabel(
                    participant = videoParticipant,
                    modifier = Modifier.padding(MaterialDimensions.standard8),
                    call = videoCall
                )
            },
            videoFallbackContent = {
                CallVideoFallbackContent(
                    videoParticipant,
                    isGroupCall
                )
            },
            reactionContent = {},
            actionsContent = { _, _, _ -> }
        )
    }
}

@Composable
internal fun CallVideoFallbackContent(
    participant: ParticipantState,
    isGroupVideo: Boolean,
) {
    // The image is collected as lifecycle-aware state, so the avatar recomposes when the
    // participant's image flow emits a new value.
    val image by participant.image.collectAsStateWithLifecycle()
    // Outside group calls nothing is emitted, so a one-to-one tile without video shows no avatar
    // here.
    if (isGroupVideo) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(LocalBeekeeperSemanticColors.current.backgroundButton)
        ) {
            // The avatar is fixed at 60.dp in the top-start corner, inset by standard16. Both of
            // its lambda flags are constant false.
            CallAvatar(
                imageUrl = image,
                isGroupCall = { false },
                modifier = Modifier
                    .padding(MaterialDimensions.standard16)
                    .align(Alignment.TopStart),
                size = 60.dp,
                wavesEnabled = { false }
            )
        }
    }
}

@Composable
private fun CallParticipantVideoPreview() {
    val context = LocalContext.current
    // This sets up the mock video client before previewCall and previewParticipantsList are read
    // below.
    StreamPreviewDataUtils.initializeStreamVideo(context)

    BeekeeperComposePreview {
        CallParticipantVideo(
            videoCall = previewCall,
            videoParticipant = previewParticipantsList[1],
            videoStyle = RegularVideoRendererStyle(
                isFocused = true
            ),
            isGroupCall = false,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun CallParticipantFallbackPreview() {
    val context = LocalContext.current
    StreamPreviewDataUtils.initializeStreamVideo(context)

    BeekeeperComposePreview {
        // With isGroupCall set to true, this preview shows the group branches, meaning the focus
        // border and the avatar fallback, over a primary background.
        Box(modifier = Modifier.background(LocalBeekeeperSemanticColors.current.backgroundPrimary)) {
            CallParticipantVideo(
                videoCall = previewCall,
                videoParticipant = previewParticipantsList[1],
                videoStyle = RegularVideoRendererStyle(
                    isFocused = true
                ),
                isGroupCall = true,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/*
 * Draws a rounded, semi-transparent name label pinned inside a parent Box, with a trailing slot
 * for a sound indicator. The call-aware overload collects the participant's name, the call's
 * dominant speaker, the participant's audio-enabled flag and its audio level as lifecycle-aware
 * state. It then hands layout to the plain overload and fills the slot with
 * BeekeeperSoundIndicator. The plain overload only arranges text and slot, so previews can drive
 * it with a fixed name and a static icon. Both overloads are BoxScope extensions because they
 * align themselves within the enclosing Box.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ch.beekeeper.clients.shared.sdk.ui.components.icon.BeekeeperIcon
import ch.beekeeper.clients.shared.sdk.ui.icons.BeekeeperIcons
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography

import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState

/**
 * Call-aware overload: every value it reads is a collected flow, so the label recomposes whenever
 * the name, speaker, microphone state or level changes, and collection pauses while the lifecycle
 * is below the started state.
 */
@Composable
fun BoxScope.CallParticipantLabel(
    call: Call,
    participant: ParticipantState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.backgroundNeutral.copy(alpha = 0.8f),
    alignment: Alignment = Alignment.BottomStart,
) {
    val displayName by participant.userNameOrId.collectAsStateWithLifecycle()

    CallParticipantLabel(
        displayName = displayName,
        modifier = modifier,
        backgroundColor = backgroundColor,
        alignment = alignment,
    ) {
        // These flows are collected inside the slot lambda, so their updates recompose only the
        // indicator content, not the name text.
        val dominantSpeaker by call.state.dominantSpeaker.collectAsStateWithLifecycle()
        val isAudioEnabled by participant.audioEnabled.collectAsStateWithLifecycle()
        // The local participant's level comes from the call's own microphone
        val audioLevel by if (participant.isLocal) {
            call.localMicrophoneAudioLevel.collectAsStateWithLifecycle()
        } else {
            participant.audioLevel.collectAsStateWithLifecycle()
        }
        // With no dominant speaker the left side is null, so the comparison is false and this
        // participant is shown as not speaking.
        val isSpeaker = dominantSpeaker?.sessionId == participant.sessionId

        // The indicator centres itself vertically, overriding the row's bottom alignment, and its
        // end padding keeps it off the label's rounded edge.
        BeekeeperSoundIndicator(
            speaking = isSpeaker,
            microphoneEnabled = isAudioEnabled,
            audioLevel = audioLevel,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    top = MaterialDimensions.standard4,
                    end = MaterialDimensions.standard8,
                    bottom = MaterialDimensions.standard4,
                )
        )
    }
}

/**
 * Plain overload with no call dependency; the caller supplies the name and any trailing content,
 * which may be empty.
 */
@Composable
fun BoxScope.CallParticipantLabel(
    displayName: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalBeekeeperTypography.current.heading5(),
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.backgroundNeutral.copy(alpha = 0.8f),
    alignment: Alignment = Alignment.BottomStart,
    soundIndicatorContent: @Composable RowScope.() -> Unit,
) {
    // wrapContentWidth lets the box shrink to the text and indicator, so a short name gives a
    // short pill rather than one spanning the parent.
    Box(
        modifier = modifier
            .align(alignment)
            .wrapContentWidth()
            .background(backgroundColor, RoundedCornerShape(MaterialDimensions.standard8))
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Weight with fill = false sizes the text after the unweighted slot is measured,
            // letting it shrink below its share; a long name wraps to two lines and then
            // ellipsizes instead of pushing the indicator out of the row.
            Text(
                text = displayName,
                modifier = Modifier
                    .weight(0.8f, fill = false)
                    .padding(
                        start = MaterialDimensions.standard8,
                        top = MaterialDimensions.standard4,
                        end = MaterialDimensions.standard6,
                        bottom = MaterialDimensions.standard4,
                    )
                    .align(Alignment.CenterVertically),
                color = LocalBeekeeperSemanticColors.current.textInvert,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style
            )
            // Emitted after the text, so the slot always sits at the end of the row.
            soundIndicatorContent()
        }
    }
}

/**
 * Preview with an empty slot, showing the label with text only.
 */
@Preview
@Composable
private fun CallParticipantLabelPreview() {
    BeekeeperComposePreview {
        Box(Modifier.fillMaxSize()) {
            CallParticipantLabel(displayName = "Ron Weasley") {}
        }
    }
}

/**
 * Preview with a static microphone icon in the slot, standing in for the live indicator.
 */
@Preview
@Composable
private fun CallParticipantLabelWithMicrophonePreview() {
    BeekeeperComposePreview {
        Box(Modifier.fillMaxSize()) {
            CallParticipantLabel(displayName = "Ron Weasley") {
                BeekeeperIcon(
                    iconPack = BeekeeperIcons.Microphone,
                    tint = LocalBeekeeperSemanticColors.current.iconInvert,
                    contentDescription = "Enabled microphone",
                )
            }
        }
    }
}

/**
 * Same layout as the enabled preview, with the microphone-off icon in the slot.
 */
@Preview
@Composable
private fun CallParticipantLabelWithMicrophoneOffPreview() {
    BeekeeperComposePreview {
        Box(Modifier.fillMaxSize()) {
            CallParticipantLabel(displayName = "Ron Weasley") {
                BeekeeperIcon(
                    iconPack = BeekeeperIcons.MicrophoneOff,
                    tint = LocalBeekeeperSemanticColors.current.iconInvert,
                    contentDescription = "Disabled microphone",
                )
            }
        }
    }
}

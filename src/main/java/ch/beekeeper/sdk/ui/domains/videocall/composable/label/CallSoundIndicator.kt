/*
 * Chooses which audio-state badge to draw for a call participant: a live volume indicator while
 * the microphone is on and they are speaking, a muted-microphone icon while it is off, and nothing
 * otherwise. BeekeeperSoundIndicator makes that choice and hands the off case to
 * BeekeeperMicrophoneOffIndicator, passing its own modifier through. The two previews render one
 * branch each.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.label

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.DesignSystemColors
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R

import io.getstream.video.android.compose.ui.components.indicator.AudioVolumeIndicator

@Composable
fun BeekeeperSoundIndicator(
    speaking: Boolean,
    microphoneEnabled: Boolean,
    audioLevel: Float,
    modifier: Modifier = Modifier,
) {
    // Both flags must be true here, so an enabled but silent microphone matches neither branch and
    // nothing is drawn.
    if (microphoneEnabled && speaking) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The icon is centred, held at a fixed height and tinted with the theme focus colour.
            // audioLevel is forwarded unchanged; the preview passes 1f.
            AudioVolumeIndicator(
                modifier = Modifier.align(Alignment.Center).height(MaterialDimensions.standard20),
                audioLevel = audioLevel,
                color = LocalBeekeeperSemanticColors.current.generalFocus,
            )
        }
    } else if (!microphoneEnabled) {
        // speaking is not checked in this branch, so a muted participant shows the icon whether or
        // not they speak. No size is passed, so the 17 dp default applies.
        BeekeeperMicrophoneOffIndicator(modifier)
    }
}

@Composable
fun BeekeeperMicrophoneOffIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 17.dp,
) {
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart,
    ) {
        val micOffIcon = painterResource(R.drawable.ic_modern_microphone_slash_filled)
        Icon(
            painter = micOffIcon,
            contentDescription = "Microphone muted",
            modifier = Modifier.align(Alignment.Center),
            tint = LocalBeekeeperSemanticColors.current.textError,
        )
    }
}

@Preview
@Composable
private fun BeekeeperSoundIndicatorPreview() {
    BeekeeperComposePreview {
        BeekeeperSoundIndicator(true, true, 1f)
    }
}

@Preview
@Composable
private fun BeekeeperMicrophoneDisabledIndicatorPreview() {
    BeekeeperComposePreview(backgroundColor = DesignSystemColors.Neutrals.grey800) {
        // speaking is true but the microphone is off, so this preview shows the muted-icon branch.
        BeekeeperSoundIndicator(true, false, 1f)
    }
}

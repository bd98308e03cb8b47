/*
 * Holds nine composable lambdas wired into three chains: a RowScope sound-indicator lambda is
 * passed as soundIndicatorContent to CallParticipantLabel inside a full-size Box, and that Box
 * lambda is passed as content to VideoTheme. The chains differ only in the indicator: silent with
 * the microphone on, speaking at audio level 0.5, and microphone off.
 */
@file:Suppress("ktlint")

package ch.beekeeper.sdk.ui.domains.videocall.composable.label

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import io.getstream.video.android.compose.theme.VideoTheme

// The previews of the participant label: its sound indicator, and the label with it.
internal val lambda1375340599: @Composable RowScope.() -> Unit = {
    BeekeeperSoundIndicator(speaking = false, microphoneEnabled = true, audioLevel = 0f)
}
internal val lambdaNeg1408338346: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) { CallParticipantLabel(displayName = "Ron Weasley", soundIndicatorContent = lambda1375340599) }
}
/**
 * Top-level vals initialize in declaration order, so each outer lambda sits below the lambdas it
 * references.
 */
internal val lambda250673018: @Composable () -> Unit = {
    VideoTheme(content = lambdaNeg1408338346)
}
/**
 * Same label as above, but speaking at audio level 0.5.
 */
internal val lambdaNeg300805369: @Composable RowScope.() -> Unit = {
    BeekeeperSoundIndicator(speaking = true, microphoneEnabled = true, audioLevel = 0.5f)
}
internal val lambda1046470374: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) { CallParticipantLabel(displayName = "Ron Weasley", soundIndicatorContent = lambdaNeg300805369) }
}
internal val lambda556241162: @Composable () -> Unit = {
    VideoTheme(content = lambda1046470374)
}
/**
 * The microphone-off indicator takes no speaking or level input.
 */
internal val lambdaNeg1990297444: @Composable RowScope.() -> Unit = {
    BeekeeperMicrophoneOffIndicator()
}
internal val lambdaNeg1768018851: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) { CallParticipantLabel(displayName = "Ron Weasley", soundIndicatorContent = lambdaNeg1990297444) }
}
internal val lambda997300153: @Composable () -> Unit = {
    VideoTheme(content = lambdaNeg1768018851)
}

/*
 * Holds two chains of composable lambdas, each passing an indicator lambda as content to
 * VideoTheme.
 */
@file:Suppress("ktlint")

package ch.beekeeper.sdk.ui.domains.videocall.composable.label

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import io.getstream.video.android.compose.theme.VideoTheme

/**
 * Positional arguments follow the speaking, microphoneEnabled, audioLevel order named elsewhere.
 */
internal val lambda1297092010: @Composable () -> Unit = {
    BeekeeperSoundIndicator(true, true, 0.5f)
}
internal val lambda1186836742: @Composable () -> Unit = {
    VideoTheme(content = lambda1297092010)
}
/**
 * Padding uses the shared standard2 dimension.
 */
internal val lambda1011602849: @Composable () -> Unit = {
    BeekeeperMicrophoneOffIndicator(Modifier.padding(MaterialDimensions.standard2))
}
internal val lambda521373637: @Composable () -> Unit = {
    VideoTheme(content = lambda1011602849)
}

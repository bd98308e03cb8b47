/*
 * Full-screen placeholder shown while joining a video call: a vertical gradient backdrop with a
 * centered label, plus a preview that renders it inside the app and Stream video themes.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.sdk.ui.R
import io.getstream.video.android.compose.theme.VideoTheme

@Composable
fun CallLoadingContent(
    modifier: Modifier = Modifier,
    label: String = stringResource(R.string.label_joining_call),
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        LocalBeekeeperSemanticColors.current.onSurface,
                        Color.Black
                    )
                )
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = label,
            color = LocalBeekeeperSemanticColors.current.textAction
        )
    }
}

@Composable
private fun LoadingContentPreview() {
    BeekeeperComposePreview {
        // The preview nests the component in both themes.
        VideoTheme {
            CallLoadingContent()
        }
    }
}

/*
 * Renders the camera flip control as a Stream GenericAction with the flip camera button style.
 * Each click is reported to the caller as the FlipCamera action.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.sdk.ui.R

import io.getstream.video.android.compose.ui.components.call.controls.actions.GenericAction
import io.getstream.video.android.core.call.state.FlipCamera

/**
 * isActive is passed straight to GenericAction, and the callback always receives the same
 * FlipCamera object.
 */
@Composable
fun CallFlipCameraAction(
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
    onCallAction: (FlipCamera) -> Unit,
) {
    GenericAction(
        modifier = modifier,
        icon = ImageVector.vectorResource(R.drawable.ic_modern_repeat),
        isActive = isActive,
        style = callFlipCameraButtonStyle(),
        onClick = { onCallAction(FlipCamera) }
    )
}

/**
 * Preview with default arguments and an empty callback, so taps do nothing.
 */
@Composable
private fun FlipActionPreview() {
    BeekeeperComposePreview {
        CallFlipCameraAction { }
    }
}

/*
 * Holds a CallFlipCameraAction with a no-op callback, plus a VideoTheme-wrapped form that reuses
 * that bare lambda.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.controls

import androidx.compose.runtime.Composable
import io.getstream.video.android.compose.theme.VideoTheme

internal object CallFlipCameraActionComposables {

    val flipCameraAction: @Composable () -> Unit = {
        CallFlipCameraAction {}
    }

    val themedFlipCameraAction: @Composable () -> Unit = {
        VideoTheme {
            flipCameraAction()
        }
    }
}

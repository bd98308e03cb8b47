/*
 * Holds composable lambdas that render ControlActions with all three flags true or all false, each
 * at three levels: bare, on a black Surface, and inside VideoTheme around that Surface. Each outer
 * lambda calls the one below it, so a change to a bare lambda carries through to its wrapped
 * forms.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.controls

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.getstream.video.android.compose.theme.VideoTheme

internal object CallControlActionsComposables {

    val enabledControlActions: @Composable () -> Unit = {
        ControlActions(
            true,
            true,
            true,
            {},
            {},
            {},
        ) {}
    }

    val surfaceEnabledControlActions: @Composable () -> Unit = {
        Surface(color = Color.Black) {
            enabledControlActions()
        }
    }

    val themedSurfaceEnabledControlActions: @Composable () -> Unit = {
        VideoTheme {
            surfaceEnabledControlActions()
        }
    }

    /**
     * Same call shape as enabledControlActions, with every flag false and every callback still a
     * no-op.
     */
    val disabledControlActions: @Composable () -> Unit = {
        ControlActions(
            false,
            false,
            false,
            {},
            {},
            {},
        ) {}
    }

    val surfaceDisabledControlActions: @Composable () -> Unit = {
        Surface(color = Color.Black) {
            disabledControlActions()
        }
    }

    val themedSurfaceDisabledControlActions: @Composable () -> Unit = {
        VideoTheme {
            surfaceDisabledControlActions()
        }
    }
}

/*
 * Holds two fixed composable lambdas. `lambda-1068921774` renders ImageAlertDialogView with the
 * generic notification pre-permission illustration, title, subtitle and enable/later button texts.
 * All its click handlers are empty, so it only displays. `lambda-1539956980` draws the close
 * drawable with a fixed content description.
 */
package ch.beekeeper.sdk.ui.dialogs

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.beekeeper.sdk.ui.R

@Suppress("ClassName")
object ComposableSingletonsImageAlertDialogViewKt {
    internal val `lambda-1068921774`: @Composable () -> Unit = {
        ImageAlertDialogView(
            icon = painterResource(
                id = R.drawable.illustration_notification_generic
            ),
            title = stringResource(
                id = R.string.title_prepermission_generic
            ),
            subtitle = stringResource(
                id = R.string.label_prepermission_generic
            ),
            confirmButtonTitle = stringResource(
                id = R.string.btn_enable_notifications
            ),
            dismissButtonTitle = stringResource(
                id = R.string.btn_enable_later_notifications
            ),
            onConfirmClick = {},
            onDismissClick = {},
            onCloseClick = {}
        )
    }

    internal val `lambda-1539956980`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close icon"
        )
    }
}

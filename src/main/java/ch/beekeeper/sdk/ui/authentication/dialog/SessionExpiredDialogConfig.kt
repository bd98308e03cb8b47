/*
 * Builds a non-cancellable alert for an expired session and a listener that runs a callback when
 * its OK button is pressed.
 */
package ch.beekeeper.sdk.ui.authentication.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.GenericDialogActionListener
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

internal object SessionExpiredDialogConfig {

    const val DIALOG_ID = "session_expired_dialog"

    fun create(
        userName: String?,
        tenantName: String?,
    ): AlertDialogConfig {
        val message =
            if (!userName.isNullOrEmpty() && !tenantName.isNullOrEmpty())
                StringResLocalizable(R.string.error_session_expired, userName, tenantName)
            else StringResLocalizable(R.string.error_session_expired_no_placeholders)

        val title = StringResLocalizable(R.string.title_session_expired)

        // cancellable is false, so the dialog is meant to be closed through the OK button. That
        // button triggers onPositiveButtonClicked in getActionListener.
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            message = message,
            positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
            title = title,
            cancellable = false,
        )
    }

    /**
     * With the default no-op, pressing OK triggers no extra action.
     */
    fun getActionListener(
        dialogManager: DialogManager,
        onPositiveButtonClicked: () -> Unit = {},
    ): WithDialog {
        return GenericDialogActionListener(
            dialogManager = dialogManager,
            onPositiveButtonClicked = onPositiveButtonClicked
        )
    }
}

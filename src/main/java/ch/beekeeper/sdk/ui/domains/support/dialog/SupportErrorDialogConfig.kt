/*
 * Describes the support error alert, with a retry and a cancel button, and builds the listener
 * that turns its button taps into caller callbacks. create supplies the dialog config, and
 * getActionListener wraps a DialogManager so the caller can react to retry or cancel.
 */
package ch.beekeeper.sdk.ui.domains.support.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.GenericDialogActionListener
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

object SupportErrorDialogConfig {

    /**
     * Set as the config's dialogId so this alert can be told apart from other dialogs.
     */
    const val DIALOG_ID = "support_error_dialog"

    fun create(): DialogConfig {
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.error_help_support_title),
            message = StringResLocalizable(R.string.error_help_support_body),
            positiveButtonLabel = StringResLocalizable(R.string.btn_retry),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
        )
    }

    /**
     * Both callbacks default to no-ops, so a caller may pass only the retry handler.
     */
    fun getActionListener(
        dialogManager: DialogManager,
        onPositiveButtonClicked: () -> Unit = {},
        onNegativeButtonClicked: () -> Unit = {},
    ): WithDialog {
        return GenericDialogActionListener(
            dialogManager = dialogManager,
            onPositiveButtonClicked = onPositiveButtonClicked,
            onNegativeButtonClicked = onNegativeButtonClicked,
        )
    }
}

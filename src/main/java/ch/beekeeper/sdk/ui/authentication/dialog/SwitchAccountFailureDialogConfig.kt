package ch.beekeeper.sdk.ui.authentication.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * Tells the user that the account they picked could not be opened (it was removed as a result);
 * only acknowledged.
 */
internal object SwitchAccountFailureDialogConfig {

    const val DIALOG_ID = "switch_account_failure_dialog"

    fun create(): AlertDialogConfig =
        AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.error_title_switch_account),
            message = StringResLocalizable(R.string.error_message_switch_account),
            positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
        )
}

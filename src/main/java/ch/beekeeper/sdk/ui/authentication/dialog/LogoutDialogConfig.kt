package ch.beekeeper.sdk.ui.authentication.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * Asks the user to confirm logging out of the current account, which it names. Positive logs
 * out, negative or cancelling keeps the user signed in.
 */
internal object LogoutDialogConfig {

    const val DIALOG_ID = "logout_dialog"

    fun create(
        userName: String?,
        tenantOrDomain: String?,
    ): AlertDialogConfig {
        val message = if (!userName.isNullOrEmpty() && !tenantOrDomain.isNullOrEmpty()) {
            StringResLocalizable(R.string.message_logout_confirmation, userName, tenantOrDomain)
        } else {
            StringResLocalizable(R.string.message_logout_confirmation_no_placeholders)
        }
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.title_logout_confirmation),
            message = message,
            positiveButtonLabel = StringResLocalizable(R.string.btn_logout),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
        )
    }
}

package ch.beekeeper.sdk.ui.authentication.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * Shown when the session of the stored account could not be loaded. The user can try again
 * (neutral), close the app (negative) or log out (positive); the dialog cannot be dismissed
 * otherwise, as the app cannot go on without a session.
 */
internal object LoadUserSessionFailureDialogConfig {

    const val DIALOG_ID = "load_user_session_failure_dialog"

    /**
     * [errorCode] is shown so that support can tell failures apart; [isNetworkIssue] says that
     * the device is offline, which is then the likely cause.
     */
    fun create(
        errorCode: String,
        isNetworkIssue: Boolean,
    ): AlertDialogConfig {
        val message = if (isNetworkIssue) {
            StringResLocalizable(R.string.error_message_load_user_session_offline, errorCode)
        } else {
            StringResLocalizable(R.string.error_message_load_user_session, errorCode)
        }
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.error_title_load_user_session),
            message = message,
            positiveButtonLabel = StringResLocalizable(R.string.btn_logout),
            negativeButtonLabel = StringResLocalizable(R.string.btn_close_app),
            neutralButtonLabel = StringResLocalizable(R.string.btn_retry),
            cancellable = false,
        )
    }
}

package ch.beekeeper.sdk.ui.usecases.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * The question an editor asks when it is left with unsaved changes: save (positive), discard
 * (negative) or stay (neutral).
 */
class GetDiscardWarningDialogUseCase @Inject constructor() {

    operator fun invoke(): AlertDialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        title = StringResLocalizable(R.string.title_pending_changes),
        message = StringResLocalizable(R.string.warning_pending_changes),
        positiveButtonLabel = StringResLocalizable(R.string.btn_save),
        negativeButtonLabel = StringResLocalizable(R.string.btn_discard),
        neutralButtonLabel = StringResLocalizable(R.string.btn_cancel),
    )

    companion object {
        const val DIALOG_ID = "discard_warning"
    }
}

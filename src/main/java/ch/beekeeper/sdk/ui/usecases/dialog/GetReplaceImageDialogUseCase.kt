package ch.beekeeper.sdk.ui.usecases.dialog

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * The question asked when a second image is added where only one fits (e.g. a comment): replace
 * the attached one (positive) or keep it (negative).
 */
class GetReplaceImageDialogUseCase @Inject constructor() {

    operator fun invoke(): AlertDialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        message = StringResLocalizable(R.string.warning_replace_image),
        positiveButtonLabel = StringResLocalizable(R.string.btn_replace),
        negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
    )

    companion object {
        const val DIALOG_ID = "replace_image"
    }
}

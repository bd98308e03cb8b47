package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Asks whether to remove a medium from the post (positive). An upload that failed can also be
 * tried again (neutral). The medium travels with the dialog's events.
 */
class GetRemoveMediumDialogUseCase @Inject constructor() {

    operator fun invoke(params: Params): AlertDialogConfig {
        val canRetry = params.mediumWrapper.hasFileUpload && !params.mediumWrapper.hasMedium &&
            params.mediumWrapper.fileUpload?.errorType != null
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            message = StringResLocalizable(
                if (canRetry) R.string.warning_remove_failed_medium else R.string.warning_remove_medium
            ),
            positiveButtonLabel = StringResLocalizable(R.string.btn_remove),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
            neutralButtonLabel = if (canRetry) StringResLocalizable(R.string.btn_retry) else null,
            data = params.mediumWrapper,
        )
    }

    data class Params(val mediumWrapper: MediumWrapperRealmModel)

    companion object {
        const val DIALOG_ID = "medium_remove"
    }
}

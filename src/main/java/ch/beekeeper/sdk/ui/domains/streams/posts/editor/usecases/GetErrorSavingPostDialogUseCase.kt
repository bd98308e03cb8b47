package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Tells that the post could not be saved, with the server's reason when it gave one: try again
 * (positive) or not (negative).
 */
class GetErrorSavingPostDialogUseCase @Inject constructor() {

    operator fun invoke(params: Params): AlertDialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        title = StringResLocalizable(R.string.title_error_saving_post),
        message = params.customErrorMessage?.takeIf { it.isNotBlank() }?.toLocalizable()
            ?: StringResLocalizable(R.string.error_saving_post),
        positiveButtonLabel = StringResLocalizable(R.string.btn_retry),
        negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
    )

    data class Params(val customErrorMessage: String?)

    companion object {
        const val DIALOG_ID = "error_saving_post"
    }
}

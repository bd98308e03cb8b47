package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Tells that the post cannot be saved while some of its media failed to upload.
 */
class GetFailedMediaDialogUseCase @Inject constructor() {

    operator fun invoke(): AlertDialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        message = StringResLocalizable(R.string.error_failed_media),
        positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
    )

    companion object {
        const val DIALOG_ID = "failed_media"
    }
}

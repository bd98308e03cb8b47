package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Tells that the daily upload quota of the free plan is used up. Global admins can look at the
 * plans (positive) or book a demo (neutral); everyone else can only close it.
 */
class GetFreemiumUploadQuotaReachedDialogUseCase @Inject constructor() {

    operator fun invoke(params: Params): AlertDialogConfig = if (params.isGlobalAdmin) {
        AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.title_upload_quota_reached),
            message = StringResLocalizable(R.string.message_upload_quota_reached_admin),
            positiveButtonLabel = StringResLocalizable(R.string.btn_see_plans),
            neutralButtonLabel = StringResLocalizable(R.string.btn_book_demo),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
        )
    } else {
        AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.title_upload_quota_reached),
            message = StringResLocalizable(R.string.message_upload_quota_reached),
            positiveButtonLabel = StringResLocalizable(R.string.btn_ok),
        )
    }

    data class Params(val isGlobalAdmin: Boolean)

    companion object {
        const val DIALOG_ID = "upload_quota_reached_dialog"
    }
}

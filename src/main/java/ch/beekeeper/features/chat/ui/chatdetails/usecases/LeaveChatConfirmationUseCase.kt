/*
 * Builds the leave confirmation dialog from fixed strings. The view model shows it and leaves the
 * chat only on the positive button of an event carrying this DIALOG_ID.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Asks whether to leave the group chat; the positive button leaves it.
 */
class LeaveChatConfirmationUseCase @Inject constructor() : UseCase<AlertDialogConfig>() {

    override fun buildUseCase(): AlertDialogConfig = AlertDialogConfig(
        dialogId = DIALOG_ID,
        title = StringResLocalizable(R.string.title_leave_group_chat),
        message = StringResLocalizable(R.string.message_leave_group_chat),
        positiveButtonLabel = StringResLocalizable(R.string.btn_leave_group_chat),
        negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
    )

    companion object {
        // The view model compares this id with the dialog id of button events, so it must differ
        // from the other dialog ids on the screen.
        const val DIALOG_ID = "leave_chat_confirmation"
    }
}

package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * For a message that failed to be sent, the dialog that offers to send it again or to drop it; no
 * dialog for any other message. The dialog's buttons carry the message's id.
 */
class ResendMessageDialogUseCase @Inject constructor() : ParamsUseCase<ResendMessageDialogUseCase.Params, PartialChatViewState.Dialog?>() {

    override fun buildUseCase(params: Params): PartialChatViewState.Dialog? {
        val message = params.enrichedMessage
        if (!message.isFailed) return null

        return PartialChatViewState.Dialog(
            AlertDialogConfig(
                dialogId = DIALOG_ID,
                title = StringResLocalizable(R.string.title_resend_message),
                message = StringResLocalizable(R.string.message_resend_failed_message),
                positiveButtonLabel = StringResLocalizable(R.string.btn_message_resend),
                negativeButtonLabel = StringResLocalizable(R.string.btn_cancel_message_sending),
                neutralButtonLabel = StringResLocalizable(R.string.btn_cancel),
                data = message.id,
            )
        )
    }

    data class Params(val enrichedMessage: ChatMessage)

    companion object {
        const val DIALOG_ID = "resend_message"
    }
}

/*
 * Decides whether to offer a confirmation dialog for deleting a chat message. buildUseCase returns
 * a Dialog wrapping an AlertDialogConfig with DIALOG_ID, a warning text, delete and cancel buttons
 * and the message id as data when deletion is allowed, and null otherwise.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

internal class DeleteMessageDialogUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
) : ParamsUseCase<DeleteMessageDialogUseCase.Params, PartialChatViewState.Dialog?>() {

    override fun buildUseCase(params: Params): PartialChatViewState.Dialog? {
        return if (canDelete(params.message, params.currentUserId)) {
            // The message id is carried as the dialog's data, so the dialog's outcome can be tied
            // back to the message it is about.
            PartialChatViewState.Dialog(
                AlertDialogConfig(
                    dialogId = DIALOG_ID,
                    message = StringResLocalizable(R.string.warning_delete_chat_message),
                    positiveButtonLabel = StringResLocalizable(R.string.btn_message_delete),
                    negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
                    data = params.message.id,
                )
            )
        } else {
            null
        }
    }

    /**
     * All three checks must hold: the delete feature flag is on, the message has a stanza id, and
     * the current user sent it, so messages from other users never get the dialog.
     */
    private fun canDelete(message: ChatMessage, currentUserId: String): Boolean {
        return featureFlags.canDeleteMessages()
            && message.hasStanzaId
            && message.senderUserId == currentUserId
    }

    data class Params(val message: ChatMessage, val currentUserId: String)

    companion object {
        /**
         * Public, so code outside this class can match dialog results against this id.
         */
        const val DIALOG_ID = "delete_message"
    }
}

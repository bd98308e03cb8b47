/*
 * Builds a dialog state that asks the user to confirm opening a link. The url is shown in the
 * message text and also passed as the dialog's data.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

import javax.inject.Inject

class OpenLinkUseCase @Inject constructor() :
    ParamsUseCase<OpenLinkUseCase.Params, PartialChatViewState.Dialog>() {

    companion object {
        /**
         * Identifies this dialog among others in the chat view state and is public so callers can
         * compare against it.
         */
        const val DIALOG_ID = "open_link"
    }

    data class Params(val url: Uri)

    /**
     * Has no side effects and builds a new dialog state on every call. The url string is filled
     * into the message resource, and the positive button reuses the open-file label.
     */
    override fun buildUseCase(params: Params): PartialChatViewState.Dialog =
        PartialChatViewState.Dialog(
            dialogConfig = AlertDialogConfig(
                dialogId = DIALOG_ID,
                message = StringResLocalizable(R.string.message_open_link, params.url.toString()),
                positiveButtonLabel = StringResLocalizable(R.string.btn_open_file),
                negativeButtonLabel = StringResLocalizable(R.string.btn_cancel),
                title = StringResLocalizable(R.string.title_open_link),
                data = params.url,
            )
        )
}

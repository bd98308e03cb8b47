/*
 * Builds the context-menu dialog state shown when a chat message's ellipsis button is tapped.
 * buildUseCase asks getActions for the entries the message qualifies for, then wraps them in a
 * MenuDialogConfig under DIALOG_ID. Each entry carries the message id and an ActionType, so a
 * selection can be routed back to that message. When nothing qualifies, the Dialog state holds
 * null instead of a config.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import javax.inject.Inject

class MessageEllipsisButtonClickedUseCase @Inject constructor(
    private val featureFlags: FeatureFlags
) : ParamsUseCase<MessageEllipsisButtonClickedUseCase.Params, PartialChatViewState.Dialog>() {

    data class Params(
        val message: ChatMessage,
        val currentUserId: String,
    )

    /**
     * An empty list becomes null through takeIf, so no menu is built. For example, a sent message
     * from another user with an empty body yields Dialog(null).
     */
    override fun buildUseCase(params: Params): PartialChatViewState.Dialog =
        PartialChatViewState.Dialog(
            getActions(params)
                .takeIf { it.isNotEmpty() }
                ?.let { actions ->
                    MenuDialogConfig(
                        DIALOG_ID,
                        actions
                    )
                }
        )

    /**
     * The order of these checks fixes the menu order: resend, cancel sending, copy, show info,
     * create task. The checks are independent, so several entries can appear for one message.
     */
    private fun getActions(params: Params): List<MenuDialogConfig.Action<PartialChatViewState.Dialog.ActionType, MessageId>> =
        buildList {
            if (params.message.canResend()) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_message_resend),
                        PartialChatViewState.Dialog.ActionType.RESEND,
                    )
                )
            }

            if (params.message.canCancelSending()) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_cancel_message_sending),
                        PartialChatViewState.Dialog.ActionType.CANCEL_SENDING,
                    )
                )
            }

            if (params.message.canCopy()) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_copy_message),
                        PartialChatViewState.Dialog.ActionType.COPY,
                    )
                )
            }

            // Message info is offered only for the current user's own messages that already have a
            // stanzaId.
            if (params.message.canAddShowMessageInfoAction(params.currentUserId)) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_show_message_info),
                        PartialChatViewState.Dialog.ActionType.SHOW_MESSAGE_INFO,
                    )
                )
            }

            if (params.message.canCreateTask()) {
                add(
                    MenuDialogConfig.Action(
                        params.message.id,
                        StringResLocalizable(R.string.btn_create_task_from_message),
                        PartialChatViewState.Dialog.ActionType.CREATE_TASK,
                    )
                )
            }
        }

    private fun ChatMessage.canResend() = isFailed

    private fun ChatMessage.canCancelSending() = !isSent

    private fun ChatMessage.canAddShowMessageInfoAction(currentUserId: String) =
        senderUserId == currentUserId && stanzaId != null

    private fun ChatMessage.canCopy() = !body.isNullOrEmpty()

    /**
     * Both the feature flag and a non-empty body are required, so a null or "" body hides both
     * this entry and the copy entry.
     */
    private fun ChatMessage.canCreateTask() =
        featureFlags.canCreateTaskFromChatMessage() && !body.isNullOrEmpty()

    companion object {
        // Identifier given to every MenuDialogConfig built by this use case.
        const val DIALOG_ID = "message_context_menu"
    }
}

/*
 * Checks whether a chat has outgoing messages in FAILED status and, if so, builds a dialog asking
 * to resend them. The repository's failed messages for the chat are counted. A count of zero gives
 * an empty Optional, so no dialog is produced. Any other count fills a plural message in an alert
 * dialog tagged with DIALOG_ID.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Single
import javax.inject.Inject

class CheckFailedMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository
) : SingleParamsUseCase<CheckFailedMessagesUseCase.Params, Optional<PartialChatViewState.Dialog>>() {

    override fun buildUseCase(params: Params): Single<Optional<PartialChatViewState.Dialog>> {
        return messageRepository.getOutgoingMessages(params.chatId, OutgoingChatMessageStatus.FAILED)
            .map {
                val failedCount = it.size
                if (failedCount == 0) {
                    Optional.empty()
                } else {
                    // The count picks the plural form; for example, three failed messages give the
                    // plural message for 3.
                    Optional(PartialChatViewState.Dialog(createDialog(failedCount)))
                }
            }
    }

    private fun createDialog(failedMessageCount: Int): AlertDialogConfig {
        return AlertDialogConfig(
            dialogId = DIALOG_ID,
            title = StringResLocalizable(R.string.title_resend_message),
            message = PluralsResLocalizable(
                R.plurals.message_failed_messages_for_resending,
                failedMessageCount
            ),
            positiveButtonLabel = StringResLocalizable(R.string.btn_message_resend),
            negativeButtonLabel = StringResLocalizable(R.string.btn_cancel_message_sending),
        )
    }

    class Params(val chatId: ChatId)

    companion object {
        /**
         * Public, so callers can recognise this dialog by its id.
         */
        const val DIALOG_ID = "failed_messages_before_sending"
    }
}

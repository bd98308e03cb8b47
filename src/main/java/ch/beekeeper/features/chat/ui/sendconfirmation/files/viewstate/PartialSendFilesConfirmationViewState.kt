package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate

import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.sendconfirmation.files.models.FilePreviewData
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * One part of the files confirmation screen's state, put into [SendFilesConfirmationViewState] in
 * place of the part's previous value.
 */
sealed class PartialSendFilesConfirmationViewState {

    /**
     * The screen's title (names the chat); null until known.
     */
    data class Toolbar(val title: Localizable?) : PartialSendFilesConfirmationViewState()

    data class SendButton(val state: SendButtonState) : PartialSendFilesConfirmationViewState()

    data class FilePreviews(val data: List<FilePreviewData>) : PartialSendFilesConfirmationViewState()

    /**
     * What is wrong with the list (e.g. too many files); null when nothing is.
     */
    data class FileListErrorLabel(val error: Localizable?) : PartialSendFilesConfirmationViewState()

    /**
     * What is wrong with the caption (e.g. too long); null when nothing is.
     */
    data class MessageErrorLabel(val error: Localizable?) : PartialSendFilesConfirmationViewState()

    data class MessageBarViewState(val messageBarState: MessageBarState) : PartialSendFilesConfirmationViewState() {
        val data: MessageBarState
            get() = messageBarState
    }

    /**
     * The message that the files reply to; null when they do not.
     */
    data class Replying(val state: RepliedMessage?) : PartialSendFilesConfirmationViewState() {
        val repliedMessage: RepliedMessage?
            get() = state
    }

    data class MentionsSuggestions(
        val suggestions: List<UserSuggestionListItem>,
        val isLoadingItems: Boolean,
        val isLoadingMoreItems: Boolean,
    ) : PartialSendFilesConfirmationViewState()

    data class Dialog(val dialog: DialogConfig?) : PartialSendFilesConfirmationViewState() {
        val data: DialogConfig?
            get() = dialog
    }
}

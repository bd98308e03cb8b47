/*
 * Keeps the latest value of each part of the files confirmation screen, one field per partial
 * state type, so a reducer can swap in any single part with `copy` and leave the rest as they
 * were. The screen reads the send button through `sendButtonState`, not `sendButton`, so that a
 * caption error always wins over whatever button state was last pushed.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate

import ch.beekeeper.features.chat.ui.chat.models.SendButtonState

/**
 * The state of the files confirmation screen: the latest value of each of its parts.
 */
data class SendFilesConfirmationViewState(
    val toolbar: PartialSendFilesConfirmationViewState.Toolbar,
    val sendButton: PartialSendFilesConfirmationViewState.SendButton,
    val filePreviews: PartialSendFilesConfirmationViewState.FilePreviews,
    val fileListErrorLabel: PartialSendFilesConfirmationViewState.FileListErrorLabel,
    val messageErrorLabel: PartialSendFilesConfirmationViewState.MessageErrorLabel,
    val messageBarViewState: PartialSendFilesConfirmationViewState.MessageBarViewState,
    val replying: PartialSendFilesConfirmationViewState.Replying,
    val mentionSuggestions: PartialSendFilesConfirmationViewState.MentionsSuggestions,
    val dialog: PartialSendFilesConfirmationViewState.Dialog = PartialSendFilesConfirmationViewState.Dialog(null),
) {

    /**
     * Nothing can be sent while the caption is wrong.
     */
    val sendButtonState: SendButtonState
        get() = if (messageErrorLabel.error != null) SendButtonState.SEND_DISABLED else sendButton.state

    /**
     * Second name for `mentionSuggestions`. Both return the same object, so either may be read;
     * only the constructor field is replaced by the reducer.
     */
    val mentionsSuggestions: PartialSendFilesConfirmationViewState.MentionsSuggestions
        get() = mentionSuggestions
}

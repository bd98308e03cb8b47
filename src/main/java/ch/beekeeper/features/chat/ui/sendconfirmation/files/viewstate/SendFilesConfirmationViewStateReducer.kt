/*
 * Builds the next files confirmation state from the current one and one partial state, by
 * replacing just the matching field. The `when` covers the sealed class with no `else`, so a new
 * partial type does not compile until it gets a branch here and a field in the state.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Holds no state of its own, so the single instance can be shared.
 */
object SendFilesConfirmationViewStateReducer :
    ViewStateReducer<SendFilesConfirmationViewState, PartialSendFilesConfirmationViewState> {

    /**
     * Returns a new state and leaves the given one unchanged. For example, a `SendButton` partial
     * yields a copy whose `sendButton` is that partial, while the other eight fields keep the same
     * instances.
     */
    override fun reduce(
        state: SendFilesConfirmationViewState,
        partialState: PartialSendFilesConfirmationViewState,
    ): SendFilesConfirmationViewState = when (partialState) {
        is PartialSendFilesConfirmationViewState.Toolbar -> state.copy(toolbar = partialState)
        is PartialSendFilesConfirmationViewState.SendButton -> state.copy(sendButton = partialState)
        is PartialSendFilesConfirmationViewState.FilePreviews -> state.copy(filePreviews = partialState)
        is PartialSendFilesConfirmationViewState.FileListErrorLabel -> state.copy(fileListErrorLabel = partialState)
        is PartialSendFilesConfirmationViewState.MessageErrorLabel -> state.copy(messageErrorLabel = partialState)
        is PartialSendFilesConfirmationViewState.MessageBarViewState -> state.copy(messageBarViewState = partialState)
        is PartialSendFilesConfirmationViewState.Replying -> state.copy(replying = partialState)
        is PartialSendFilesConfirmationViewState.MentionsSuggestions -> state.copy(mentionSuggestions = partialState)
        is PartialSendFilesConfirmationViewState.Dialog -> state.copy(dialog = partialState)
    }
}

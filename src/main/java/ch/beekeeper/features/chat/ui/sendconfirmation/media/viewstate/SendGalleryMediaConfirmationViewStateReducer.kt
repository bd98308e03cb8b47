/*
 * Builds the next gallery media confirmation state by replacing only the field that matches the
 * partial state's type. The `when` has no `else`, so a new partial type does not compile until it
 * gets a branch here and a field in the state.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Holds no state of its own, so the single instance can be shared.
 */
object SendGalleryMediaConfirmationViewStateReducer :
    ViewStateReducer<SendGalleryMediaConfirmationViewState, PartialSendMediaConfirmationViewState> {

    /**
     * Two branches fill fields named differently from their types: `MediaListErrorState` goes into
     * `mediaListError`, and `MessageBarViewState` into `messageBar`. Each branch returns a copy
     * whose other ten fields keep the same instances.
     */
    override fun reduce(
        state: SendGalleryMediaConfirmationViewState,
        partialState: PartialSendMediaConfirmationViewState,
    ): SendGalleryMediaConfirmationViewState = when (partialState) {
        is PartialSendMediaConfirmationViewState.Toolbar -> state.copy(toolbar = partialState)
        is PartialSendMediaConfirmationViewState.SendButton -> state.copy(sendButton = partialState)
        is PartialSendMediaConfirmationViewState.RemoveMediaButton -> state.copy(removeMediaButton = partialState)
        is PartialSendMediaConfirmationViewState.MediaListErrorState -> state.copy(mediaListError = partialState)
        is PartialSendMediaConfirmationViewState.ActivePreview -> state.copy(activePreview = partialState)
        is PartialSendMediaConfirmationViewState.MediaPreviews -> state.copy(mediaPreviews = partialState)
        is PartialSendMediaConfirmationViewState.MessageErrorState -> state.copy(messageErrorState = partialState)
        is PartialSendMediaConfirmationViewState.MessageBarViewState -> state.copy(messageBar = partialState)
        is PartialSendMediaConfirmationViewState.Replying -> state.copy(replying = partialState)
        is PartialSendMediaConfirmationViewState.MentionsSuggestions -> state.copy(mentionsSuggestions = partialState)
        is PartialSendMediaConfirmationViewState.Dialog -> state.copy(dialog = partialState)
    }
}

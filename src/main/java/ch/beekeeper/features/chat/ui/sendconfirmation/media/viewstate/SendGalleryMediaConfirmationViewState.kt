/*
 * Keeps the latest value of each part of the gallery media confirmation screen, one field per
 * partial state type, for the reducer to swap one at a time. `sendButtonState` checks
 * `messageErrorState.title`, not `error`, because `error` falls back to an empty value and is
 * never null.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.media.viewstate

import ch.beekeeper.features.chat.ui.chat.models.SendButtonState

/**
 * The state of the gallery media confirmation screen: the latest value of each of its parts.
 */
data class SendGalleryMediaConfirmationViewState(
    val toolbar: PartialSendMediaConfirmationViewState.Toolbar,
    val sendButton: PartialSendMediaConfirmationViewState.SendButton,
    val removeMediaButton: PartialSendMediaConfirmationViewState.RemoveMediaButton,
    val mediaListError: PartialSendMediaConfirmationViewState.MediaListErrorState,
    val activePreview: PartialSendMediaConfirmationViewState.ActivePreview,
    val mediaPreviews: PartialSendMediaConfirmationViewState.MediaPreviews,
    val messageErrorState: PartialSendMediaConfirmationViewState.MessageErrorState,
    val messageBar: PartialSendMediaConfirmationViewState.MessageBarViewState,
    val replying: PartialSendMediaConfirmationViewState.Replying,
    val mentionsSuggestions: PartialSendMediaConfirmationViewState.MentionsSuggestions,
    val dialog: PartialSendMediaConfirmationViewState.Dialog = PartialSendMediaConfirmationViewState.Dialog(),
) {

    /**
     * Nothing can be sent while the caption is wrong.
     */
    val sendButtonState: SendButtonState
        get() = if (messageErrorState.title != null) SendButtonState.SEND_DISABLED else sendButton.state

    /**
     * Second name for `mediaListError`; both return the same object.
     */
    val mediaListErrorState: PartialSendMediaConfirmationViewState.MediaListErrorState
        get() = mediaListError

    /**
     * Second name for `messageBar`; both return the same object.
     */
    val messageBarViewState: PartialSendMediaConfirmationViewState.MessageBarViewState
        get() = messageBar
}

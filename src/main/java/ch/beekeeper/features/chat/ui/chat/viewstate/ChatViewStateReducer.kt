/*
 * Folds each partial update of the chat screen into the whole chat view state by copying the
 * current state with only the matching field changed. The `when` is an expression over the sealed
 * `PartialChatViewState`, so it must be exhaustive: a new subclass does not compile until it gets
 * a branch here. Most branches store the partial object itself. A few also copy its contents into
 * separate fields, and the connection bar update is rewritten into the bar-state type.
 */
package ch.beekeeper.features.chat.ui.chat.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Puts a [PartialChatViewState] into [ChatViewState] in place of the part's previous value; the
 * parts that are merged rather than replaced (chat enabled, restricted account, user input) keep
 * their value when the partial state carries none.
 */
object ChatViewStateReducer : ViewStateReducer<ChatViewState, PartialChatViewState> {

    /**
     * Returns a copy and never changes the `state` passed in. `Messages` is stored twice, as
     * `messages` and `messagesViewState`, so the two stay equal after each update. `Toolbar` also
     * copies its title and subtitle into their own fields. `ConnectionBar` and
     * `ChatsConnectionBarState` both end in `chatsConnectionBarState`, so whichever arrives last
     * wins; for example, `ConnectionBar(s)` yields `ChatsConnectionBarState(s)`.
     * `JumpToBottomButtonBadgeVisible` lands in `hasUnreadMessages`. The last three branches store
     * the unwrapped value, not the partial object.
     */
    override fun reduce(state: ChatViewState, partialState: PartialChatViewState): ChatViewState =
        when (partialState) {
            is PartialChatViewState.MessagesLoading -> state.copy(messagesLoading = partialState)
            is PartialChatViewState.ActionLoading -> state.copy(actionLoading = partialState)
            is PartialChatViewState.Messages -> state.copy(messages = partialState, messagesViewState = partialState)
            is PartialChatViewState.Toolbar -> state.copy(
                toolbar = partialState,
                title = partialState.title,
                subtitle = partialState.subtitle,
            )

            is PartialChatViewState.HasTextToSend -> state.copy(hasTextToSend = partialState)
            is PartialChatViewState.MessageBarState -> state.copy(messageBarState = partialState)
            is PartialChatViewState.SelectedInputOptionIndex -> state.copy(selectedInputOptionIndex = partialState)
            is PartialChatViewState.VoiceRecordingState -> state.copy(voiceRecordingState = partialState)
            is PartialChatViewState.ChatProgressBar -> state.copy(chatProgressBar = partialState)
            is PartialChatViewState.Dialog -> state.copy(dialog = partialState)
            is PartialChatViewState.JumpToBottomButtonVisible -> state.copy(jumpToBottomButtonVisible = partialState)
            is PartialChatViewState.JumpToBottomButtonBadgeVisible -> state.copy(hasUnreadMessages = partialState)
            is PartialChatViewState.FloatingDate -> state.copy(floatingDate = partialState)
            is PartialChatViewState.AttachmentPickerOptions -> state.copy(attachmentPickerOptions = partialState)
            is PartialChatViewState.VoiceMessagePlaybackState -> state.copy(voiceMessagePlaybackState = partialState)
            is PartialChatViewState.Replying -> state.copy(replying = partialState)
            is PartialChatViewState.ErrorState -> state.copy(errorState = partialState)
            is PartialChatViewState.MentionsSuggestions -> state.copy(mentionSuggestions = partialState)
            is PartialChatViewState.ChatsConnectionBarState -> state.copy(chatsConnectionBarState = partialState)
            is PartialChatViewState.ConnectionBar -> state.copy(
                chatsConnectionBarState = PartialChatViewState.ChatsConnectionBarState(partialState.state),
            )

            is PartialChatViewState.IsChatEnabled -> state.copy(isChatEnabled = partialState.isChatEnabled)
            is PartialChatViewState.IsRestrictedAccount -> state.copy(isRestrictedAccount = partialState.isRestrictedAccount)
            is PartialChatViewState.UserInput -> state.copy(userInput = partialState.userInput)
        }
}

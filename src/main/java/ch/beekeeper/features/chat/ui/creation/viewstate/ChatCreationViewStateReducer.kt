/*
 * Folds each partial update into the current chat-creation state, replacing only the matching
 * slice.
 */
package ch.beekeeper.features.chat.ui.creation.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

internal object ChatCreationViewStateReducer :
    ViewStateReducer<ChatCreationViewState, PartialChatCreationViewState> {

    /**
     * The when is exhaustive over the sealed partial states, so adding a subtype forces a new
     * branch here; no update changes canCreateGroupChat, which keeps its initial value.
     */
    override fun reduce(
        state: ChatCreationViewState,
        partialState: PartialChatCreationViewState,
    ): ChatCreationViewState = when (partialState) {
        is PartialChatCreationViewState.Users -> state.copy(users = partialState)
        is PartialChatCreationViewState.Filtering -> state.copy(filtering = partialState)
        is PartialChatCreationViewState.Loading -> state.copy(loading = partialState)
        is PartialChatCreationViewState.CanCurrentUserManageGroups -> state.copy(canCurrentUserManageGroups = partialState)
        is PartialChatCreationViewState.Dialog -> state.copy(dialog = partialState)
    }
}

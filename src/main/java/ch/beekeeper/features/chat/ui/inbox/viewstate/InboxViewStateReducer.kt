/*
 * Each partial update replaces exactly one field of InboxViewState through copy and keeps the
 * other eight. For example, reducing LoadingMore(true) changes only isLoadingMore, while
 * inboxItems and filters stay as they were.
 */
package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Puts a [PartialInboxViewState] into [InboxViewState] in place of the part's previous value.
 */
object InboxViewStateReducer : ViewStateReducer<InboxViewState, PartialInboxViewState> {

    /**
     * The when lists every subtype with no else branch, so a new PartialInboxViewState subtype
     * fails to compile until it gets a branch and a matching field.
     */
    override fun reduce(state: InboxViewState, partialState: PartialInboxViewState): InboxViewState =
        when (partialState) {
            is PartialInboxViewState.InitialLoading -> state.copy(initialLoading = partialState)
            is PartialInboxViewState.LoadingIndicator -> state.copy(isLoading = partialState)
            is PartialInboxViewState.LoadingMore -> state.copy(isLoadingMore = partialState)
            is PartialInboxViewState.EmptyState -> state.copy(isEmptyStateVisible = partialState)
            is PartialInboxViewState.InboxItems -> state.copy(inboxItems = partialState)
            is PartialInboxViewState.ToolbarActions -> state.copy(toolbarActions = partialState)
            is PartialInboxViewState.Dialog -> state.copy(dialog = partialState)
            is PartialInboxViewState.Filters -> state.copy(filters = partialState)
            is PartialInboxViewState.ChatsConnectionBarState -> state.copy(chatsConnectionBar = partialState)
        }
}

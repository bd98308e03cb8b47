package ch.beekeeper.features.chat.ui.sharing.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Puts a [PartialSharingViewState] into [SharingViewState] in place of the part's previous value.
 */
public object SharingViewStateReducer : ViewStateReducer<SharingViewState, PartialSharingViewState> {

    override fun reduce(state: SharingViewState, partialState: PartialSharingViewState): SharingViewState =
        when (partialState) {
            is PartialSharingViewState.InitialLoading -> state.copy(initialLoading = partialState)
            is PartialSharingViewState.LoadingIndicator -> state.copy(loadingIndicator = partialState)
            is PartialSharingViewState.LoadingMore -> state.copy(loadingMore = partialState)
            is PartialSharingViewState.EmptyState -> state.copy(emptyState = partialState)
            is PartialSharingViewState.InboxItems -> state.copy(chatList = partialState)
            is PartialSharingViewState.Dialog -> state.copy(dialog = partialState)
            is PartialSharingViewState.Filters -> state.copy(filters = partialState)
        }
}

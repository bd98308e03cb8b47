package ch.beekeeper.features.chat.ui.sharing.viewstate

/**
 * The state of the sharing screen: the latest value of each of its parts.
 */
public data class SharingViewState(
    val initialLoading: PartialSharingViewState.InitialLoading,
    val loadingIndicator: PartialSharingViewState.LoadingIndicator,
    val loadingMore: PartialSharingViewState.LoadingMore,
    val emptyState: PartialSharingViewState.EmptyState,
    val chatList: PartialSharingViewState.InboxItems,
    val dialog: PartialSharingViewState.Dialog,
    val filters: PartialSharingViewState.Filters,
)

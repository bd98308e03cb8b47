package ch.beekeeper.features.chat.ui.inbox.viewstate

/**
 * The state of the inbox (or archive) screen: the latest value of each of its parts.
 */
data class InboxViewState(
    val initialLoading: PartialInboxViewState.InitialLoading,
    val isLoading: PartialInboxViewState.LoadingIndicator,
    val isLoadingMore: PartialInboxViewState.LoadingMore,
    val isEmptyStateVisible: PartialInboxViewState.EmptyState,
    val inboxItems: PartialInboxViewState.InboxItems,
    val toolbarActions: PartialInboxViewState.ToolbarActions,
    val dialog: PartialInboxViewState.Dialog,
    val filters: PartialInboxViewState.Filters,
    val chatsConnectionBar: PartialInboxViewState.ChatsConnectionBarState,
)

/*
 * Screen state for chat creation: one slice per partial update, plus two derived visibility flags.
 */
package ch.beekeeper.features.chat.ui.creation.viewstate

internal data class ChatCreationViewState(
    val users: PartialChatCreationViewState.Users,
    val loading: PartialChatCreationViewState.Loading,
    val filtering: PartialChatCreationViewState.Filtering,
    val canCurrentUserManageGroups: PartialChatCreationViewState.CanCurrentUserManageGroups,
    val dialog: PartialChatCreationViewState.Dialog,
    private val canCreateGroupChat: Boolean,
) {
    /**
     * Shown only when a filter yields no users and loading has finished.
     */
    val emptyStateVisible: Boolean
        get() = filtering.data && !loading.data && users.data.isEmpty()

    /**
     * Hidden while filtering, even if group chats are allowed.
     */
    val groupChatCreationButtonVisible: Boolean
        get() = !filtering.data && canCreateGroupChat
}

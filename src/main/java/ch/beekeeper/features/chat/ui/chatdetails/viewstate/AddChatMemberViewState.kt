package ch.beekeeper.features.chat.ui.chatdetails.viewstate

/**
 * The state of the screen that picks a colleague to add to a group chat.
 */
data class AddChatMemberViewState(
    val users: PartialAddChatMemberViewState.Users,
    val loading: PartialAddChatMemberViewState.Loading,
    val filtering: PartialAddChatMemberViewState.Filtering,
) {
    /**
     * No colleague matches the search.
     */
    val emptyStateVisible: Boolean
        get() = filtering.data && !loading.data && users.data.isEmpty()
}

package ch.beekeeper.features.chat.ui.groupcreation.viewstate

/**
 * The state of the group chat creation screen: the latest value of each of its parts, plus what
 * follows from them.
 */
data class GroupChatCreationViewState(
    val visibleUsers: PartialGroupChatCreationViewState.VisibleUsers,
    val selectedUsers: PartialGroupChatCreationViewState.SelectedUsers,
    val loading: PartialGroupChatCreationViewState.Loading,
    val blockingLoading: PartialGroupChatCreationViewState.BlockingLoading,
    val filtering: PartialGroupChatCreationViewState.Filtering,
    val step: PartialGroupChatCreationViewState.Step,
    val groupChatAvatar: PartialGroupChatCreationViewState.GroupChatAvatar,
    val avatarUploadLoading: PartialGroupChatCreationViewState.AvatarUploadLoading,
    val titleTooLong: PartialGroupChatCreationViewState.TitleTooLong,
    val dialog: PartialGroupChatCreationViewState.Dialog,
) {

    /**
     * Going on needs at least one member, and then a title that is not too long; nothing while the
     * chat is being created or its picture uploads.
     */
    val nextButtonEnabled: Boolean
        get() = selectedUsers.data.isNotEmpty() &&
            !blockingLoading.data &&
            !avatarUploadLoading.data &&
            (step.data == CreationStep.USER_SELECTION || !titleTooLong.data)

    /**
     * No colleague matches the search.
     */
    val emptyStateVisible: Boolean
        get() = filtering.data && !loading.data && visibleUsers.data.isEmpty()
}

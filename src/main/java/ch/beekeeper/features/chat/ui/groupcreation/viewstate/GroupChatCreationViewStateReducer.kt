/*
 * Folds one partial state into the full group chat creation state. Each call replaces only the
 * field whose type matches the partial state and copies every other field unchanged, so the
 * screen's state is built by applying many partial updates in turn.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object GroupChatCreationViewStateReducer :
    ViewStateReducer<GroupChatCreationViewState, PartialGroupChatCreationViewState> {

    /**
     * The when covers the sealed class without an else branch, so a new partial state type will
     * not compile until it gets a branch here. For example, Step(META_DATA_INPUT) gives a copy
     * whose step changes, and its nextButtonEnabled then also checks titleTooLong.
     */
    override fun reduce(
        state: GroupChatCreationViewState,
        partialState: PartialGroupChatCreationViewState,
    ): GroupChatCreationViewState = when (partialState) {
        is PartialGroupChatCreationViewState.VisibleUsers -> state.copy(visibleUsers = partialState)
        is PartialGroupChatCreationViewState.SelectedUsers -> state.copy(selectedUsers = partialState)
        is PartialGroupChatCreationViewState.Loading -> state.copy(loading = partialState)
        is PartialGroupChatCreationViewState.BlockingLoading -> state.copy(blockingLoading = partialState)
        is PartialGroupChatCreationViewState.Filtering -> state.copy(filtering = partialState)
        is PartialGroupChatCreationViewState.Step -> state.copy(step = partialState)
        is PartialGroupChatCreationViewState.GroupChatAvatar -> state.copy(groupChatAvatar = partialState)
        is PartialGroupChatCreationViewState.AvatarUploadLoading -> state.copy(avatarUploadLoading = partialState)
        is PartialGroupChatCreationViewState.TitleTooLong -> state.copy(titleTooLong = partialState)
        is PartialGroupChatCreationViewState.Dialog -> state.copy(dialog = partialState)
    }
}

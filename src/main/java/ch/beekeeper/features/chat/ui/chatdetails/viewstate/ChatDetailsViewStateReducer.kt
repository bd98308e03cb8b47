/*
 * Applies one partial update to the full chat details state by its type: each subtype replaces
 * only its matching slot through copy, and every other slot keeps the same reference. The object
 * holds no state of its own, so the result depends only on the two arguments. A later update of
 * the same type fully replaces an earlier one, because nothing is merged inside a slot.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Updates the [PartialChatDetailsViewState] parts of [ChatDetailsViewState]
 *
 * @see ViewStateReducer
 */
object ChatDetailsViewStateReducer : ViewStateReducer<ChatDetailsViewState, PartialChatDetailsViewState> {
    /**
     * For example, reducing with a Muted partial yields a copy whose muted slot is that partial,
     * while title, members and the rest stay as they were.
     */
    override fun reduce(
        state: ChatDetailsViewState,
        partialState: PartialChatDetailsViewState
    ): ChatDetailsViewState {
        // This when is returned without an else branch, so it compiles only while its branches
        // cover every partial subtype; a new subtype needs both a new slot and a branch here.
        return when (partialState) {
            is PartialChatDetailsViewState.PageLoading -> state.copy(
                pageLoading = partialState
            )

            is PartialChatDetailsViewState.ActionLoading -> state.copy(
                actionLoading = partialState
            )

            is PartialChatDetailsViewState.MembersLoading -> state.copy(
                membersLoading = partialState
            )

            is PartialChatDetailsViewState.Permissions -> state.copy(
                permissions = partialState
            )

            is PartialChatDetailsViewState.Title -> state.copy(
                title = partialState
            )

            is PartialChatDetailsViewState.Description -> state.copy(
                description = partialState
            )

            is PartialChatDetailsViewState.Avatar -> state.copy(
                avatar = partialState
            )

            is PartialChatDetailsViewState.Muted -> state.copy(
                muted = partialState
            )

            is PartialChatDetailsViewState.Archived -> state.copy(
                archived = partialState
            )

            is PartialChatDetailsViewState.Dialog -> state.copy(
                dialog = partialState
            )

            is PartialChatDetailsViewState.Members -> state.copy(
                members = partialState
            )

            is PartialChatDetailsViewState.CanBecomeAdmin -> state.copy(
                canBecomeAdmin = partialState
            )

            is PartialChatDetailsViewState.Type -> state.copy(
                type = partialState
            )
        }
    }
}

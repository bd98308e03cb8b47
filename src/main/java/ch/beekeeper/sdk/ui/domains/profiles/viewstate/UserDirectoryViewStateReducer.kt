/*
 * Applies one partial update to the user directory state, replacing only the field that matches
 * the update's type and keeping the rest.
 */
package ch.beekeeper.sdk.ui.domains.profiles.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object UserDirectoryViewStateReducer : ViewStateReducer<UserDirectoryViewState, PartialUserDirectoryViewState> {

    /**
     * Exhaustive over the sealed class: a new partial state does not compile until it gets its own
     * branch here.
     */
    override fun reduce(
        state: UserDirectoryViewState,
        partialState: PartialUserDirectoryViewState,
    ): UserDirectoryViewState = when (partialState) {
        is PartialUserDirectoryViewState.Profiles -> state.copy(profiles = partialState)
        is PartialUserDirectoryViewState.DataLoading -> state.copy(dataLoading = partialState)
        is PartialUserDirectoryViewState.InviteButtonVisible -> state.copy(inviteButtonVisible = partialState)
        is PartialUserDirectoryViewState.Filtering -> state.copy(filtering = partialState)
    }
}

/*
 * Each partial update replaces only its own part of the add-member state. Users swaps the list,
 * and Loading and Filtering swap their flags; the other parts are copied unchanged.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object AddChatMemberViewStateReducer : ViewStateReducer<AddChatMemberViewState, PartialAddChatMemberViewState> {

    override fun reduce(state: AddChatMemberViewState, partialState: PartialAddChatMemberViewState): AddChatMemberViewState =
        when (partialState) {
            is PartialAddChatMemberViewState.Users -> state.copy(users = partialState)
            is PartialAddChatMemberViewState.Loading -> state.copy(loading = partialState)
            is PartialAddChatMemberViewState.Filtering -> state.copy(filtering = partialState)
        }
}

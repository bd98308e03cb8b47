/*
 * These are the three parts of the add-member state, and the reducer replaces each one whole.
 * Loading and Filtering also expose their flag as data, which the emptiness check reads.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.features.chat.ui.chatdetails.models.AddMemberProfileItem

sealed class PartialAddChatMemberViewState {

    data class Users(val data: List<AddMemberProfileItem>) : PartialAddChatMemberViewState()

    data class Loading(val isLoading: Boolean) : PartialAddChatMemberViewState() {
        val data: Boolean
            get() = isLoading
    }

    data class Filtering(val isFiltering: Boolean) : PartialAddChatMemberViewState() {
        val data: Boolean
            get() = isFiltering
    }
}

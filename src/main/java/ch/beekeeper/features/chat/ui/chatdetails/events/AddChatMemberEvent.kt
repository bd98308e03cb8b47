package ch.beekeeper.features.chat.ui.chatdetails.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

sealed class AddChatMemberEvent : BaseActivityEvent() {

    /**
     * Closes the search field and clears it.
     */
    data object ResetSearch : AddChatMemberEvent()
}

package ch.beekeeper.features.chat.ui.creation.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the chat creation's view model asks its screen to do.
 */
sealed class ChatCreationEvent : BaseActivityEvent() {

    data object OpenGroupChatCreation : ChatCreationEvent()

    /**
     * Closes the search field and clears it.
     */
    data object ResetSearch : ChatCreationEvent()

    /**
     * Opens the search field with [query] in it (e.g. after the menu was recreated).
     */
    data class SetSearchQuery(val query: String) : ChatCreationEvent()
}

package ch.beekeeper.features.chat.ui.groupcreation.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the group chat creation's view model asks its screen to do.
 */
sealed class GroupChatCreationEvent : BaseActivityEvent() {

    /**
     * Opens the gallery to pick the group chat's picture.
     */
    data object PickImage : GroupChatCreationEvent()

    /**
     * Takes the group chat's picture with the camera (asking for the permission first).
     */
    data object TakeImage : GroupChatCreationEvent()

    data object ResetSearch : GroupChatCreationEvent()

    data class SetSearchQuery(val query: String) : GroupChatCreationEvent()

    /**
     * Puts [title] into the title field (e.g. after the screen was recreated).
     */
    data class SetGroupChatTitle(val title: String) : GroupChatCreationEvent()
}

package ch.beekeeper.features.chat.ui.chatdetails.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the chat details' view model asks its screen to do.
 */
sealed class ChatDetailsEvent : BaseActivityEvent() {

    /**
     * Edits the group chat's description, starting with [description].
     */
    data class OpenDescriptionEditor(val description: String) : ChatDetailsEvent()

    /**
     * Picks a colleague to add; the members of [disabledUserIds] cannot be picked.
     */
    data class OpenNewMemberSelector(val disabledUserIds: List<String>) : ChatDetailsEvent()

    /**
     * Picks the group chat's picture from the gallery.
     */
    data object PickImage : ChatDetailsEvent()

    /**
     * Takes the group chat's picture with the camera.
     */
    data object TakeImage : ChatDetailsEvent()
}

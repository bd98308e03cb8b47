package ch.beekeeper.features.chat.ui.sharing.events

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * Events the sharing screen's view model sends to its activity.
 */
public open class SharingEvent : BaseActivityEvent() {

    public data class OpenChat(val chatId: ChatId) : SharingEvent()

    public object OpenChatCreation : SharingEvent()

    /**
     * Null when no filter query is set.
     */
    public data class UpdateFilterHeaderText(val text: String?) : SharingEvent()
}

/*
 * Inbox screen events: update the filter header text, which may be null, or show mute options.
 */
package ch.beekeeper.features.chat.ui.inbox.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class InboxEvent : BaseActivityEvent() {
    data class UpdateFilterHeaderText(val text: String?) : InboxEvent()
    object ShowMuteOptions : InboxEvent()
}

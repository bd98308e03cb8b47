/*
 * Events for the post reactions view; this class is open, so events subclass it, and
 * OpenProfileScreen carries the id of the profile to open.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.view

import ch.beekeeper.clients.shared.sdk.ViewEvent

open class PostReactionsViewEvent : ViewEvent() {
    data class OpenProfileScreen(val id: String) : PostReactionsViewEvent()
}

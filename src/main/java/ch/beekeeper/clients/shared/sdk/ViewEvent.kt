/*
 * Base for one-shot view events: dismiss, or open a URL.
 */
package ch.beekeeper.clients.shared.sdk

open class ViewEvent {
    object Dismiss : ViewEvent()
    data class OpenLink(val url: String) : ViewEvent()
}

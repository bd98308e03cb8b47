/*
 * Singleton events for the support screen, kept apart from SupportViewState and all subclasses of
 * the open SupportViewEvent.
 */
package ch.beekeeper.clients.shared.sdk.components.support.view

import ch.beekeeper.clients.shared.sdk.ViewEvent

open class SupportViewEvent : ViewEvent() {
    object PickAttachment : SupportViewEvent()
    object InvalidAttachments : SupportViewEvent()
    object RequestSubmitted : SupportViewEvent()
}

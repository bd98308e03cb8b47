/*
 * View events for the multiple-stream picker; the class is open so subtypes such as
 * ConfirmSelection can extend it.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.posts.models.StreamUIModel

open class SelectMultipleStreamsViewEvent : ViewEvent() {

    /**
     * Carries the streams the user confirmed.
     */
    data class ConfirmSelection(val streams: List<StreamUIModel>) : SelectMultipleStreamsViewEvent()
}

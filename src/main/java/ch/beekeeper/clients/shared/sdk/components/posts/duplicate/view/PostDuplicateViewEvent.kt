package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view

import ch.beekeeper.clients.shared.sdk.ViewEvent

/**
 * Represents an event of the post duplication view.
 */
open class PostDuplicateViewEvent : ViewEvent() {
    /**
     * Represents the event of a post being duplicated.
     */
    object PostDuplicated : PostDuplicateViewEvent()
}

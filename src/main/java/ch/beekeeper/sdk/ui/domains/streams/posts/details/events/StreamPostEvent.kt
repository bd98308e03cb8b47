package ch.beekeeper.sdk.ui.domains.streams.posts.details.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the post details screen is told about the comment being written.
 */
sealed class StreamPostEvent : BaseActivityEvent() {
    /**
     * The comment was posted as [commentId].
     */
    data class OnCommentSent(val commentId: Int) : StreamPostEvent()

    data class OnCommentSendingFailed(val error: Throwable) : StreamPostEvent()
}

package ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams

import ch.beekeeper.clients.shared.sdk.components.network.models.ReadPostDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post

/**
 * Streams events that the shared code tracks; the platform sends them to its analytics.
 */
interface StreamsAnalytics {
    /**
     * The user saw [post] in [location] at [viewedAt] (an ISO-8601 instant).
     */
    fun postViewed(location: PostViewedLocation, pinned: Boolean, post: ReadPostDTO, viewedAt: String)

    /**
     * [post] was copied into [streamCount] streams.
     */
    fun trackPostDuplicated(post: Post, streamCount: Int)
}

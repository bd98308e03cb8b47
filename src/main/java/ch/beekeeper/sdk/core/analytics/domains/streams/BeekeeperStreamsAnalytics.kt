package ch.beekeeper.sdk.core.analytics.domains.streams

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.clients.shared.sdk.components.network.models.ReadPostDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.sdk.core.analytics.PostAnalyticsProperties
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.logging.Logging
import javax.inject.Inject
import ly.iterative.itly.Itly
import ly.iterative.itly.PostDuplicated
import ly.iterative.itly.PostViewed

/**
 * The streams events that the shared code tracks, sent through Itly. A viewed post is reported
 * with the data of the locally stored post, since the server's read state carries only its id.
 */
class BeekeeperStreamsAnalytics @Inject internal constructor(
    private val postRepository: PostRepository,
) : StreamsAnalytics {

    /**
     * A post that is not stored on the device (or whose id is not a number) cannot be described
     * and is not tracked. The plan's Post Viewed has no time property, so [viewedAt] is not sent.
     */
    override fun postViewed(location: PostViewedLocation, pinned: Boolean, post: ReadPostDTO, viewedAt: String) {
        val postId = post.id.toIntOrNull() ?: return
        postRepository.getPost(postId)
            .map { PostAnalyticsProperties(it.toDomainModel()) }
            .subscribe(
                { properties -> trackPostViewed(properties, location, pinned) },
                { error -> Logging.debug(TAG, "Post $postId viewed in ${location.value} not tracked: ${error.message}") },
            )
    }

    override fun trackPostDuplicated(post: Post, streamCount: Int) = with(PostAnalyticsProperties(post)) {
        Itly.postDuplicated(
            bodyLength, fileCount, hasPoll, imageCount, locked, mentionCount, pinned,
            PostDuplicated.PostFormattingType.valueOf(formattingName),
            reactionCount, reactionsLocked, streamId, titleLength, videoCount,
            numberOfStreams = streamCount,
            postId = postId,
        )
    }

    /**
     * [pinned] comes from the server's read state, which is newer than the stored post's.
     */
    private fun trackPostViewed(properties: PostAnalyticsProperties, location: PostViewedLocation, pinned: Boolean) =
        with(properties) {
            Itly.postViewed(
                bodyLength = bodyLength,
                fileCount = fileCount,
                hasPoll = hasPoll,
                imageCount = imageCount,
                locked = locked,
                mentionCount = mentionCount,
                pinned = pinned,
                postFormattingType = PostViewed.PostFormattingType.valueOf(formattingName),
                postViewedIn = when (location) {
                    PostViewedLocation.POST_LIST -> PostViewed.PostViewedIn.STREAM
                    PostViewedLocation.POST_DETAILS -> PostViewed.PostViewedIn.DETAIL_VIEW
                },
                reactionCount = reactionCount,
                reactionsLocked = reactionsLocked,
                streamId = streamId,
                titleLength = titleLength,
                videoCount = videoCount,
                postId = postId,
            )
        }

    companion object {

        private const val TAG = "BeekeeperStreamsAnalytics"
    }
}

package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAO
import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import com.github.kittinunf.result.Result
import java.time.Instant

class SyncAndTrackReadPostsUseCase(
    private val dao: ReadPostDAO,
    private val dispatchers: DispatcherProviderType,
    private val postService: PostService,
    private val streamsAnalytics: StreamsAnalytics
) : SyncAndTrackReadPostsUseCaseType {

    /**
     * Synchronizes the locally stored read posts with the server and records a [StreamsAnalytics.postViewed]
     * event for each synchronized post.
     *
     * This method fetches all posts that have been read locally, sends a request to the server to
     * mark them as read, and then tracks analytics for those posts.
     */
    override suspend operator fun invoke(): Result<Unit, Throwable> =
        suspendRunCatching {
            // If the server call fails, get() throws and suspendRunCatching returns that failure,
            // so no analytics events are recorded. Entries with a null postId are dropped, and an
            // empty list is still sent.
            withIO(dispatchers) {
                // Get the posts that have been read locally but have not yet been synchronized with the server.
                val postsToMarkAsRead = dao.getReadPosts().mapNotNull { it.postId }

                // Taken once, before the request, so every event in the batch shares the same
                // ISO-8601 timestamp string.
                val viewedAt = Instant.now().toString()

                // Send a request to the server to mark the posts as read.
                val posts = postService.markPostsAsRead(postsToMarkAsRead).get()
                // Reported now, so they are not sent again.
                dao.removeReadPosts(postsToMarkAsRead)

                // After successfully marking them as read on the server, iterate through the returned list of posts...
                posts
                    // ...keep only the posts of the current batch that the server reports as read...
                    .filter {
                        // Posts outside this batch or without readAt must not produce a postViewed
                        // event. The membership check scans the list once per post.
                        it.readAt != null && it.id in postsToMarkAsRead
                    }
                    // ...and record an analytics event for each of the synchronized posts.
                    .forEach { post ->
                        streamsAnalytics.postViewed(
                            location = PostViewedLocation.POST_LIST,
                            pinned = post.isPinned(),
                            post = post,
                            viewedAt = viewedAt
                        )
                    }
            }
        }
}

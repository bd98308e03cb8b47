/*
 * Tests MarkPostAsReadUseCase and SyncAndTrackReadPostsUseCase against an in-memory ReadPostDAO, a
 * PostService that records requests and a StreamsAnalytics that records views. A read is saved on
 * the device together with where the post was seen. The sync loads all saved reads, sends their
 * ids in one markPostsAsRead call, and calls postViewed only for the entries of the response the
 * use case accepts. A failed request stops the sync before any tracking.
 */
package ch.beekeeper.clients.shared.sdk.components.posts

import ch.beekeeper.clients.shared.database.ReadPostModel
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAO
import ch.beekeeper.clients.shared.sdk.components.network.models.CommentSuggestionsDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.DuplicatedPostDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.ReadPostDTO
import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.MarkPostAsReadUseCase
import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.SyncAndTrackReadPostsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.isFailure
import com.github.kittinunf.result.isSuccess
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How reading posts is tracked: each read is noted on the device, the noted reads are reported to
 * the server in one request, and a view is tracked for each post the server confirms as read.
 */
class ReadPostsTrackingTest {

    private val dispatcher = StandardTestDispatcher()
    /**
     * Main, io and default are all the dispatcher that runTest receives, so every context switch
     * inside the use cases stays on the test scheduler.
     */
    private val dispatchers = object : DispatcherProviderType {
        override val main: CoroutineDispatcher = dispatcher
        override val io: CoroutineDispatcher = dispatcher
        override val default: CoroutineDispatcher = dispatcher
    }

    /**
     * linkedMapOf keeps insertion order, so getAllReadPostsAsList returns reads in the order they
     * were saved, and the batch request order is predictable. Saving the same id again replaces
     * its entry.
     */
    private class ReadPosts : ReadPostDAO {
        val posts = linkedMapOf<String, ReadPostModel>()
        override suspend fun getAllReadPostsAsList() = posts.values.toList()
        override suspend fun removeAllReadPosts() = posts.clear()
        override suspend fun removeReadPost(postId: String) {
            posts.remove(postId)
        }
        override suspend fun removeReadPosts(postIds: List<String>) = postIds.forEach { posts.remove(it) }
        override suspend fun saveReadPost(postId: String, viewedIn: PostViewedLocation) {
            // Every read gets the same timestamp. The location is stored as its string value, and
            // the first test reads that value back.
            posts[postId] = ReadPostModel(postId, "2024-05-01T08:00:00Z", viewedIn.value)
        }
    }

    private class Server(private val answer: (List<String>) -> Result<List<ReadPostDTO>, Throwable>) : PostService {
        /**
         * Each batch of ids sent to the server, one entry per markPostsAsRead call.
         */
        val requests = mutableListOf<List<String>>()
        override suspend fun getPost(postId: String): Result<Post, Throwable> = error("unused")
        override suspend fun duplicatePost(postId: String, streamIds: List<String>): Result<List<DuplicatedPostDTO>, Throwable> = error("unused")
        override suspend fun getSuggestedComments(postId: String): Result<CommentSuggestionsDTO, Throwable> = error("unused")
        override suspend fun changePostReaction(postId: String, reactionId: String, newPostReaction: PostReaction): Result<PostReaction, Throwable> = error("unused")
        override suspend fun markPostsAsRead(postIds: List<String>): Result<List<ReadPostDTO>, Throwable> {
            requests += postIds
            return answer(postIds)
        }
    }

    private class Analytics : StreamsAnalytics {
        /**
         * Post id, pinned flag and location for each postViewed call. viewedAt is not kept, so no
         * test checks it.
         */
        val viewed = mutableListOf<Triple<String, Boolean, PostViewedLocation>>()
        override fun postViewed(location: PostViewedLocation, pinned: Boolean, post: ReadPostDTO, viewedAt: String) {
            viewed += Triple(post.id, pinned, location)
        }
        override fun trackPostDuplicated(post: Post, streamCount: Int) = Unit
    }

    private val readAt = Instant.parse("2024-05-01T08:00:00Z")

    /**
     * For id 42, POST_DETAILS is stored under its value post_details.
     */
    @Test
    fun `a read is noted on the device with where the post was seen`() = runTest(dispatcher) {
        val readPosts = ReadPosts()

        assertTrue(MarkPostAsReadUseCase(readPosts, dispatchers)("42", PostViewedLocation.POST_DETAILS).isSuccess())

        assertEquals("post_details", readPosts.posts.getValue("42").viewedIn)
    }

    /**
     * Three saved reads go out as a single request. From the response, post 1 is tracked, with
     * pinned set to true from isSticky and location POST_LIST from its saved read. Post 2 is
     * skipped because its readAt is null, and 99 is skipped because it was not part of the batch.
     */
    @Test
    fun `the noted reads go to the server in one request and only confirmed posts of that batch are tracked`() = runTest(dispatcher) {
        val readPosts = ReadPosts().apply {
            listOf("1", "2", "3").forEach { saveReadPost(it, PostViewedLocation.POST_LIST) }
        }
        val server = Server {
            Result.success(
                listOf(
                    ReadPostDTO("1", readAt, isSticky = true),
                    ReadPostDTO("2", readAt = null),
                    ReadPostDTO("99", readAt),
                )
            )
        }
        val analytics = Analytics()

        assertTrue(SyncAndTrackReadPostsUseCase(readPosts, dispatchers, server, analytics)().isSuccess())

        assertEquals(listOf(listOf("1", "2", "3")), server.requests)
        assertEquals(listOf(Triple("1", true, PostViewedLocation.POST_LIST)), analytics.viewed)
    }

    /**
     * A failed request makes the whole result a failure, and no view is tracked.
     */
    @Test
    fun `nothing is tracked when the server does not take the reads`() = runTest(dispatcher) {
        val readPosts = ReadPosts().apply { saveReadPost("1", PostViewedLocation.POST_LIST) }
        val analytics = Analytics()

        val result = SyncAndTrackReadPostsUseCase(readPosts, dispatchers, Server { Result.failure(IllegalStateException("503")) }, analytics)()

        assertTrue(result.isFailure())
        assertTrue(analytics.viewed.isEmpty())
    }
}

/*
 * Tests StreamsSyncService by replacing every use case with a fake that appends a label to steps.
 * It also tests SyncPostsForStreamsUseCase against a fake fetcher that handles one stream per
 * call. start() launches the sync in the scope given to service(), and each test passes its
 * runTest scope, so runCurrent() runs the sync to completion before the asserts. The fakes read
 * and write the fields lastSync, postsAfter and commentsFail. This lets a test set up an earlier
 * sync or a failing step and then check what the service passed along.
 */
package ch.beekeeper.clients.shared.sdk.components.streams

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProvider
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.Stream
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList
import ch.beekeeper.clients.shared.sdk.components.streams.sync.service.StreamsSyncService
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStorePostsForStreamUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.GetLastStreamSyncTimestampUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.RemoveLastStreamSyncTimestampForAllUsersUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SaveLastStreamSyncTimestampUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncCommentsForPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncImageAttachmentsForPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncPostsForStreamsUseCase
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncPostsForStreamsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsAdditionalImagesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceMetrics
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.isFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How the streams are kept offline: steps run in order and stop at the first failure, a sync
 * right after the last one is skipped, and one stream failing does not stop the others.
 */
class StreamsSyncTest {

    /**
     * The clock's current time, and the value the save fake records as the time of the last sync.
     */
    private val now = LocalDateTime(2024, 5, 10, 12, 0)
    private val steps = mutableListOf<String>()
    /**
     * Null means no sync was ever saved. The save fake sets it to now, and the remove fake clears
     * it.
     */
    private var lastSync: LocalDateTime? = null
    /**
     * Starts at DISTANT_FUTURE, so finding null afterwards shows that the posts step ran and
     * received null, not that it never ran.
     */
    private var postsAfter: Instant? = Instant.DISTANT_FUTURE
    /**
     * When true, the comments step fails, which lets a test check that the sync stops there.
     */
    private var commentsFail = false

    /**
     * Two streams. Only their ids matter: the last test makes stream 1 fail.
     */
    private val streams = listOf(Stream("1", "News"), Stream("2", "Team"))

    /**
     * Both scopes are the test scope, so anything the service launches waits on the test scheduler
     * until runCurrent().
     */
    private fun service(scope: CoroutineScope) = StreamsSyncService(
        coroutinesScopeProvider = object : CoroutinesScopeProvider {
            override val appMainScope = scope
            override val ioScope = scope
        },
        syncStreamsUseCase = object : SyncStreamsUseCaseType {
            override suspend fun invoke() = Result.success(streams).also { steps += "streams" }
        },
        syncPostsForStreamsUseCase = object : SyncPostsForStreamsUseCaseType {
            override suspend fun invoke(streams: List<Stream>, syncContentAfter: Instant?): Result<ErrorTolerantList<Post>, Throwable> {
                steps += "posts"
                postsAfter = syncContentAfter
                // Always returns post 10, so the later steps receive a post list that is not
                // empty.
                return Result.success(ErrorTolerantList(listOf(Post(id = "10"))))
            }
        },
        syncCommentsForPostsUseCase = object : SyncCommentsForPostsUseCaseType {
            override suspend fun invoke(posts: List<Post>, syncContentAfter: Instant?): Result<ErrorTolerantList<Comment>, Throwable> {
                steps += "comments"
                return if (commentsFail) Result.failure(IllegalStateException("comments")) else Result.success(ErrorTolerantList())
            }
        },
        syncImageAttachmentsForPostsUseCase = object : SyncImageAttachmentsForPostsUseCaseType {
            override suspend fun invoke(posts: List<Post>) = Result.success(ErrorTolerantList<Unit>()).also { steps += "images" }
        },
        streamsAdditionalImagesUseCase = object : SyncStreamsAdditionalImagesUseCaseType {
            override suspend fun invoke(streams: List<Stream>, posts: List<Post>, comments: List<Comment>) =
                Result.success(Unit).also { steps += "icons" }
        },
        getLastStreamSyncTimestampUseCase = object : GetLastStreamSyncTimestampUseCaseType {
            override suspend fun invoke() = Result.success(lastSync)
        },
        saveLastStreamSyncTimestampUseCase = object : SaveLastStreamSyncTimestampUseCaseType {
            override suspend fun invoke() = Result.success(Unit).also { steps += "saved"; lastSync = now }
        },
        removeLastStreamSyncTimestampForAllUsersUseCase = object : RemoveLastStreamSyncTimestampForAllUsersUseCaseType {
            override suspend fun invoke() = Result.success(Unit).also { lastSync = null }
        },
        clock = object : Clock {
            override fun date() = now
            override fun monotonicTime() = 0L
        },
        performanceTracking = object : PerformanceTrackingServiceType {
            override fun startTransaction(transactionType: PerformanceTransaction) = Unit
            override fun startSubSpan(transactionName: PerformanceTransaction, subSpanType: PerformanceSubSpan) = Unit
            override fun finishSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan) = Unit
            override fun finishTransaction(transaction: PerformanceTransaction, status: PerformanceSpanStatusType) = Unit
            override fun recordMetric(transactionType: PerformanceTransaction?, metric: PerformanceMetrics, value: Number) = Unit
        },
    )

    /**
     * Without a saved timestamp, every step runs in the order streams, posts, comments, icons,
     * images, and then the timestamp is saved. The posts step gets no lower date bound.
     */
    @Test
    fun `a first sync runs every step without a lower date bound and records when it ended`() = runTest {
        service(this).start()
        runCurrent()

        assertEquals(listOf("streams", "posts", "comments", "icons", "images", "saved"), steps)
        assertEquals(null, postsAfter)
    }

    /**
     * A last sync four minutes before now skips the whole run, so no step is logged. With a last
     * sync six minutes before now, the run goes ahead, and posts are requested from seven days
     * before now, read as UTC, as the asserted instant shows.
     */
    @Test
    fun `a sync within five minutes of the last one is skipped, a later one syncs the last week`() = runTest {
        lastSync = LocalDateTime(2024, 5, 10, 11, 56)
        service(this).start()
        runCurrent()
        assertTrue(steps.isEmpty())

        lastSync = LocalDateTime(2024, 5, 10, 11, 54)
        service(this).start()
        runCurrent()
        assertEquals(Instant.parse("2024-05-03T12:00:00Z"), postsAfter)
    }

    /**
     * The comments step fails, so icons, images and saving never run. lastSync stays null, and the
     * next start is still due.
     */
    @Test
    fun `a failed step stops the sync and leaves it due`() = runTest {
        commentsFail = true
        service(this).start()
        runCurrent()

        assertEquals(listOf("streams", "posts", "comments"), steps)
        assertEquals(null, lastSync)
    }

    /**
     * Stream 1 fails and stream 2 returns post 20. The result is still a success, with post 20 as
     * data and stream 1 recorded as a failure. A null syncContentAfter reaches the fetcher as the
     * epoch for each stream. If the fetches fail with NoInternetException, the whole step fails
     * instead.
     */
    @Test
    fun `posts of the other streams are kept when one stream fails, but no internet stops the step`() = runTest {
        val fetchedAfter = mutableListOf<Instant>()
        val partly = SyncPostsForStreamsUseCase(object : FetchAndStorePostsForStreamUseCaseType {
            override suspend fun invoke(streamId: String, after: Instant, limit: Int): Result<List<Post>, Throwable> {
                fetchedAfter += after
                return if (streamId == "1") Result.failure(IllegalStateException("500")) else Result.success(listOf(Post(id = "20")))
            }
        })(streams, syncContentAfter = null)

        val posts = partly.get()
        assertEquals(listOf("20"), posts.data.map { it.id })
        assertEquals(listOf("1"), posts.failures.map { it.resourceId })
        assertEquals(listOf(Instant.fromEpochMilliseconds(0), Instant.fromEpochMilliseconds(0)), fetchedAfter)

        val offline = SyncPostsForStreamsUseCase(object : FetchAndStorePostsForStreamUseCaseType {
            override suspend fun invoke(streamId: String, after: Instant, limit: Int): Result<List<Post>, Throwable> =
                Result.failure(NoInternetException)
        })(streams, syncContentAfter = null)
        assertTrue(offline.isFailure())
    }
}

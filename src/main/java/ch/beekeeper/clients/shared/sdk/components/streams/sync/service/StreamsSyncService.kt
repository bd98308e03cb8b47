/*
 * Runs a background offline sync of streams and their content, throttled by a stored last-sync
 * timestamp. start launches one coroutine on the IO scope. That coroutine reads the timestamp and
 * returns early if the last sync is too recent. Otherwise it chains the stream, post, comment,
 * additional-image and attachment use cases through Result.flatMap, so each step runs only when
 * the previous one succeeded. Performance sub-spans are closed and opened between steps, and the
 * timestamp is saved only after the whole chain succeeds. stop cancels the running job, and
 * resetTimestampForAllUsers clears stored timestamps in its own coroutine.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.service

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.components.logging.logDebug
import ch.beekeeper.clients.shared.sdk.components.logging.logError
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.GetLastStreamSyncTimestampUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.RemoveLastStreamSyncTimestampForAllUsersUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SaveLastStreamSyncTimestampUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncCommentsForPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncImageAttachmentsForPostsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncPostsForStreamsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsAdditionalImagesUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.SyncStreamsUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.toUTCInstant
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.OfflineStreamsSync
import com.github.kittinunf.result.flatMap
import com.github.kittinunf.result.getOrNull
import com.github.kittinunf.result.map
import com.github.kittinunf.result.onFailure
import com.github.kittinunf.result.onSuccess
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime

public class StreamsSyncService(
    private val coroutinesScopeProvider: CoroutinesScopeProviderType,
    private val syncStreamsUseCase: SyncStreamsUseCaseType,
    private val syncPostsForStreamsUseCase: SyncPostsForStreamsUseCaseType,
    private val syncCommentsForPostsUseCase: SyncCommentsForPostsUseCaseType,
    private val syncImageAttachmentsForPostsUseCase: SyncImageAttachmentsForPostsUseCaseType,
    private val streamsAdditionalImagesUseCase: SyncStreamsAdditionalImagesUseCaseType,
    private val getLastStreamSyncTimestampUseCase: GetLastStreamSyncTimestampUseCaseType,
    private val saveLastStreamSyncTimestampUseCase: SaveLastStreamSyncTimestampUseCaseType,
    private val removeLastStreamSyncTimestampForAllUsersUseCase: RemoveLastStreamSyncTimestampForAllUsersUseCaseType,
    private val clock: Clock,
    private val performanceTracking: PerformanceTrackingServiceType,
) : StreamsSyncServiceType {

    /**
     * Holds the job launched by start; start checks it to avoid overlapping runs, and stop cancels
     * and clears it; null before the first start and after stop.
     */
    private var currentSyncJob: Job? = null

    /**
     * The IO scope is taken from the provider on first access, not at construction.
     */
    private val scope by lazy {
        coroutinesScopeProvider.ioScope
    }

    override fun start() {
        currentSyncJob?.let {
            // An active job means a sync is still running, so a second start does nothing; a
            // completed or cancelled job is simply replaced by a fresh launch.
            if (it.isActive) return
        }
        currentSyncJob = scope.launch {
            // A failed read is treated like having no timestamp: getOrNull yields null, so the
            // interval check passes and posts and comments are fetched with no lower bound.
            val lastSyncTime = getLastStreamSyncTimestampUseCase().getOrNull()
            logDebug(
                tag = OfflineStreamsSyncTag,
                message = "Starting streams sync, last sync was on ${lastSyncTime?.date} at ${lastSyncTime?.time}."
            )

            if (shouldSyncStreams(lastSyncTime).not()) {
                logDebug(
                    tag = OfflineStreamsSyncTag,
                    message = "Skipping streams sync as it was last performed less than $MINIMAL_SYNC_INTERVAL ago."
                )
                return@launch
            }
            performanceTracking.startTransaction(OfflineStreamsSync)
            performanceTracking.startSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncStreams)
            // The cutoff is computed once before any use case runs, so posts and comments share
            // the same lower bound.
            val syncAfter = getSyncAfterInstant(lastSyncTime)

            syncStreamsUseCase()
                .flatMap { streams ->
                    performanceTracking.recordMetric(OfflineStreamsSync, OfflineStreamsSync.Metrics.StreamsCount, streams.size)
                    performanceTracking.finishSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncStreams)
                    performanceTracking.startSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncPosts)

                    // Streams are paired with the posts so the next stage still has both for the
                    // additional-images step.
                    syncPostsForStreamsUseCase(streams, syncAfter).map { posts -> streams to posts.data }
                }
                .flatMap { (streams, posts) ->
                    performanceTracking.recordMetric(OfflineStreamsSync, OfflineStreamsSync.Metrics.PostsCount, posts.size)
                    performanceTracking.finishSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncPosts)
                    performanceTracking.startSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncComments)

                    // The nested chain keeps streams and posts in scope; if comments fail, neither
                    // image step runs and the failure flows to onFailure.
                    syncCommentsForPostsUseCase(posts, syncAfter)
                        .flatMap { comments ->
                            performanceTracking.recordMetric(OfflineStreamsSync, OfflineStreamsSync.Metrics.CommentsCount, comments.data.size)
                            performanceTracking.finishSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncComments)
                            performanceTracking.startSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncImages)

                            streamsAdditionalImagesUseCase(streams, posts, comments.data)
                        }
                        .flatMap {
                            // The value from the additional-images step is dropped; only the
                            // attachment result reaches onSuccess, and its data size is reported
                            // as the image count.
                            syncImageAttachmentsForPostsUseCase(posts)
                        }
                }
                .onSuccess { images ->
                    performanceTracking.recordMetric(OfflineStreamsSync, OfflineStreamsSync.Metrics.ImagesCount, images.data.size)
                    performanceTracking.finishSubSpan(OfflineStreamsSync, OfflineStreamsSync.SyncImages)
                    performanceTracking.finishTransaction(OfflineStreamsSync)
                    // This is the only place the timestamp is written, so a failure in any step
                    // leaves the previous timestamp in place.
                    saveLastStreamSyncTimestampUseCase()
                }
                .onFailure { error ->
                    performanceTracking.finishTransaction(OfflineStreamsSync, PerformanceSpanStatusType.InternalError(error))
                    logError(OfflineStreamsSyncTag, "Failed to sync streams: $error")
                }
        }
    }

    override fun stop() {
        logDebug(
            tag = OfflineStreamsSyncTag,
            message = "Stopping streams sync."
        )
        // Clearing the field lets the next start launch at once instead of inspecting the
        // cancelled job.
        currentSyncJob?.cancel()
        currentSyncJob = null
    }

    override fun resetTimestampForAllUsers() {
        // Launched on the same scope but not stored in currentSyncJob, so stop does not cancel it.
        scope.launch {
            removeLastStreamSyncTimestampForAllUsersUseCase()
                .onFailure {
                    logError(
                        tag = OfflineStreamsSyncTag,
                        message = "Failed to reset last stream sync timestamp: $it"
                    )
                }
                .onSuccess {
                    logDebug(
                        tag = OfflineStreamsSyncTag,
                        message = "Successfully reset last stream sync timestamp."
                    )
                }
        }
    }

    private fun shouldSyncStreams(lastSyncTime: LocalDateTime?): Boolean {
        // Both times become UTC instants before subtracting, and the comparison is strict. With a
        // last sync 4 minutes ago, 4m > 5m is false and the sync is skipped; exactly 5 minutes is
        // also skipped; 6 minutes runs it. A null timestamp always syncs.
        return lastSyncTime == null || (clock.date().toUTCInstant() - lastSyncTime.toUTCInstant()) > MINIMAL_SYNC_INTERVAL
    }

    // Without a previous sync there is no lower bound; otherwise only the last DAYS_IN_THE_PAST are synced.
    private fun getSyncAfterInstant(lastSyncTime: LocalDateTime?): Instant? {
        return if (lastSyncTime != null) {
            // The window is measured back from now, not from the last sync: a sync done 2 days ago
            // still yields a cutoff 7 days before the current time.
            clock.date().toUTCInstant().minus(DAYS_IN_THE_PAST)
        } else {
            null
        }
    }

    public companion object {
        public const val LAST_STREAM_SYNC_TIMESTAMP: String = "last_stream_sync_timestamp"
        /**
         * Minimum gap since the last completed sync before start performs another; checked in
         * shouldSyncStreams.
         */
        public val MINIMAL_SYNC_INTERVAL: Duration = 5.minutes
        /**
         * Width of the post and comment window used whenever a previous sync timestamp exists.
         */
        public val DAYS_IN_THE_PAST: Duration = 7.days
    }
}

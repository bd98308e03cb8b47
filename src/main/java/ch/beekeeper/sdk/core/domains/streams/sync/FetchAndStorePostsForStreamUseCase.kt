/*
 * Fetches the posts of one stream newer than a given instant, up to limit, lets the repository
 * store them, and returns them mapped to shared Post models. The work is wrapped so that a thrown
 * error becomes a failed Result. On success the post count is logged; on failure only the
 * exception message is logged, with no stack trace.
 */
package ch.beekeeper.sdk.core.domains.streams.sync

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStorePostsForStreamUseCaseType
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult

import com.github.kittinunf.result.Result

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant

class FetchAndStorePostsForStreamUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : FetchAndStorePostsForStreamUseCaseType {
    override suspend fun invoke(
        streamId: String,
        after: Instant,
        limit: Int,
    ): Result<List<Post>, Throwable> =
        suspendRunCatching {
            // The Rx source is awaited on ioDispatcher rather than on the caller's context.
            // streamId is parsed with toInt here, so a value such as "abc" fails with
            // NumberFormatException, which the surrounding wrapper turns into a failure.
            withContext(ioDispatcher) {
                postRepository.fetchAndStoreAllPostsForStream(
                    streamId.toInt(),
                    after,
                    limit,
                ).await().map { it.toDomainModel() }
            }
        }
            .onSuccess { logDebug(tag = OfflineStreamsSyncTag, message = "Fetched and stored ${it.size} posts for stream $streamId") }
            .onFailure { logError(tag = OfflineStreamsSyncTag, message = "Failed to fetch and store posts for stream $streamId:  ${it.message}") }
            .toMultiplatformResult()
}

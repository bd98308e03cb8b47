/*
 * Fetches the comments of one post newer than a given instant, up to limit, and has the repository
 * store them. It returns them as shared Comment models inside a Result. The repository's Rx call
 * is awaited on the injected dispatcher, and the result is mapped and logged under the offline
 * streams sync tag. It is then converted to the multiplatform Result type.
 */
package ch.beekeeper.sdk.core.domains.streams.sync

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase.FetchAndStoreCommentsForPostUseCaseType
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.mappers.toDomainModel
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult

import com.github.kittinunf.result.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant

class FetchAndStoreCommentsForPostUseCase(
    private val commentRepository: CommentRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : FetchAndStoreCommentsForPostUseCaseType {
    override suspend fun invoke(
        postId: String,
        after: Instant,
        limit: Int,
    ): Result<List<Comment>, Throwable> =
        suspendRunCatching {
            withContext(ioDispatcher) {
                // postId must be a decimal integer string, or toInt throws before any request is
                // made; that failure is logged and returned just like a repository error. The
                // mapping sits inside withContext, so it also runs on ioDispatcher.
                commentRepository.fetchAndStoreCommentsForPost(postId.toInt(), after, limit).await().map { it.toDomainModel() }
            }
        }
            .onSuccess { logDebug(tag = OfflineStreamsSyncTag, message = "Fetched and stored comments for post $postId") }
            .onFailure { logError(tag = OfflineStreamsSyncTag, message = "Failed to fetch and store comments for post $postId:  ${it.message}") }
            .toMultiplatformResult()
}

/*
 * Duplicates a post into the given streams through the post service and returns the ids of the
 * streams named in the response. An analytics event is recorded only after a successful call,
 * while failures pass through unchanged.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import com.github.kittinunf.result.onSuccess

open class DuplicatePostUseCase(
    private val postService: PostService,
    private val streamsAnalytics: StreamsAnalytics,
) : DuplicatePostUseCaseType {

    /**
     * The tracked count is the number of requested stream ids, not the number of returned results,
     * so requesting three streams always reports three.
     */
    override suspend fun invoke(post: Post, streamIds: List<String>): Result<List<String>, Throwable> =
        postService.duplicatePost(post.id.toString(), streamIds)
            .map { it.map { it.streamId } }
            .onSuccess { streamsAnalytics.trackPostDuplicated(post, streamIds.size) }
}

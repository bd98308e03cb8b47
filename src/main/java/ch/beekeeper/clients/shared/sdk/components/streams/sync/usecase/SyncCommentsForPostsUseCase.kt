/*
 * Syncs the comments of the posts: for each post with an id, one after the other, the platform use
 * case fetches and stores up to 20 comments made after the given time. A null time becomes epoch
 * 0, so there is no lower bound. syncEach collects the results and records failing posts by id.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.posts.models.Comment
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList
import com.github.kittinunf.result.Result
import kotlinx.datetime.Instant

class SyncCommentsForPostsUseCase(
    private val fetchAndStoreCommentsForPostUseCase: FetchAndStoreCommentsForPostUseCaseType,
) : SyncCommentsForPostsUseCaseType {

    /**
     * At most [COMMENTS_PER_POST_LIMIT] comments of each post; posts without an id are skipped.
     */
    override suspend operator fun invoke(
        posts: List<Post>,
        syncContentAfter: Instant?,
    ): Result<ErrorTolerantList<Comment>, Throwable> {
        // Posts without an id have nothing to fetch; if no post has one, syncEach gets an empty
        // list and returns an empty success.
        val postIds = posts.mapNotNull { it.id }
        return syncEach(postIds, RESOURCE_NAME, { it }) { postId ->
            fetchAndStoreCommentsForPostUseCase.invoke(
                postId = postId,
                after = syncContentAfter ?: NO_LOWER_BOUND,
                limit = COMMENTS_PER_POST_LIMIT,
            )
        }
    }

    companion object {
        const val COMMENTS_PER_POST_LIMIT = 20
        private const val RESOURCE_NAME = "comments"
    }
}

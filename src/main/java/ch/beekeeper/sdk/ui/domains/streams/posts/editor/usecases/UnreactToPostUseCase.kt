/*
 * Runs on the IO dispatcher and returns a Result, so each error thrown inside becomes a failure
 * rather than an exception. Steps run in order: an empty temporary reaction is saved, the unreact
 * call goes through the queue for that post id, and the returned reaction fields are written to
 * the stored post. The stored post is then read back for analytics. The temporary reaction is
 * removed whether these steps succeed or fail.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.UnreactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Takes back the current user's reaction to a post. The post shows no reaction at once (a
 * temporary reaction without emoji), the request goes through the [PostReactionQueue], and the
 * answer of the server is stored with the post; the temporary reaction is dropped in the end.
 */
class UnreactToPostUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val userSession: UserSession,
    private val unreactToPostUseCase: UnreactToPostUseCaseType,
    private val postReactionQueue: PostReactionQueue,
    private val saveTemporaryPostReactionUseCase: SaveTemporaryPostReactionUseCase,
    private val removeTemporaryPostReactionUseCase: RemoveTemporaryPostReactionUseCase,
    private val streamsAnalytics: StreamsAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(
        post: Post,
        currentReactionEmoji: String,
        currentReactionCldr: String,
    ): Result<Unit> = invoke(Params(post, currentReactionEmoji, currentReactionCldr))

    suspend operator fun invoke(params: Params): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            // Both checks throw inside runCatching, so a missing user or a post id that is null or
            // not numeric (for example "abc") ends as a failed Result before anything is written.
            val userId = checkNotNull(userSession.currentUserId) { "Unreacting needs a signed-in user" }
            val postId = requireNotNull(params.post.id?.toIntOrNull()) { "The post has no id" }
            // getOrThrow turns a failed save into an exception; the try has not been entered yet,
            // so no removal runs.
            saveTemporaryPostReactionUseCase(
                SaveTemporaryPostReactionUseCase.Params(postId, null, null, null)
            ).getOrThrow()
            try {
                val updatedPost = postReactionQueue.enqueue(postId) {
                    unreactToPostUseCase(postId.toString(), userId).get()
                }
                // Without a summary from the server, the old one is adjusted locally: with A:3 and
                // B:1 and current emoji A, the result is A:2, B:1; had A been 1, only B:1 would
                // remain.
                val summary = updatedPost.reactionsSummary
                    ?: params.post.reactionsSummary.orEmpty()
                        .withUserReactionChanged(params.currentReactionEmoji, newReaction = null)
                postRepository.updatePostReaction(reactionUpdateOf(postId, updatedPost.currentUserReaction, summary)).await()
                // The post is read back after the update, so analytics gets the stored post with
                // the new reaction fields.
                streamsAnalytics.trackPostUnliked(postRepository.getPost(postId).await())
            } finally {
                // Runs after success and after any failure in the try; its own Result is not
                // checked, so a failed removal does not change the outcome.
                removeTemporaryPostReactionUseCase(RemoveTemporaryPostReactionUseCase.Params(postId))
            }
            Unit
        }
    }

    data class Params(
        val post: Post,
        val currentReactionEmoji: String,
        val currentReactionCldr: String,
    )
}

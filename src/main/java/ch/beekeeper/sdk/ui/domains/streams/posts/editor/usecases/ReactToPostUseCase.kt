/*
 * Records the signed-in user's reaction to a post on the injected dispatcher and reports every
 * error as a failed Result instead of throwing. The order is fixed: check the session and id, save
 * the temporary reaction, wait on the queue for the server's post, store the reaction and summary,
 * then track analytics. Cleanup sits in a finally block, so it also runs when a later step fails.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.usecases

import ch.beekeeper.clients.shared.sdk.components.posts.post.usecases.ReactToPostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.ui.domains.streams.utils.PostReactionQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Gives the current user's reaction to a post. The reaction is shown at once (as a temporary
 * reaction), sent through the [PostReactionQueue], and the answer of the server is stored with
 * the post; the temporary reaction is dropped in the end, whether the request worked or not.
 */
class ReactToPostUseCase @Inject constructor(
    private val postRepository: PostRepository,
    private val userSession: UserSession,
    private val reactToPostUseCaseType: ReactToPostUseCaseType,
    private val postReactionQueue: PostReactionQueue,
    private val saveTemporaryPostReactionUseCase: SaveTemporaryPostReactionUseCase,
    private val removeTemporaryPostReactionUseCase: RemoveTemporaryPostReactionUseCase,
    private val streamsAnalytics: StreamsAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Packs the loose arguments into Params and delegates to the other invoke.
     */
    suspend operator fun invoke(
        post: Post,
        reactionSummary: List<ReactionSummary>,
        emoji: String,
        reactionName: String,
        reactionCldrShortName: String,
    ): Result<Unit> = invoke(Params(post, reactionSummary, emoji, reactionName, reactionCldrShortName))

    suspend operator fun invoke(params: Params): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            // A signed-out session fails here, before anything is saved, so there is no temporary
            // reaction to clear.
            check(userSession.isAuthenticatedForApi) { "Reacting needs a signed-in user" }
            // The id must be numeric text: "42" becomes 42, while a null id or "abc" makes the
            // Result fail.
            val postId = requireNotNull(params.post.id?.toIntOrNull()) { "The post has no id" }
            val reaction = PostReaction(params.emoji, params.reactionName, params.reactionCldrShortName)
            // getOrThrow turns a failed save into a failure of this call; this runs before the
            // try, so no removal is attempted then.
            saveTemporaryPostReactionUseCase(
                SaveTemporaryPostReactionUseCase.Params(postId, reaction.emoji, reaction.name, reaction.cldrShortName)
            ).getOrThrow()
            try {
                // Requests are grouped by post id in the queue, and get() blocks this dispatcher
                // thread until the reply arrives.
                val updatedPost = postReactionQueue.enqueue(postId) {
                    reactToPostUseCaseType(postId.toString(), reaction).get()
                }
                // When the server's post has no summary, the caller's summary is adjusted locally,
                // replacing the user's previous emoji with the new reaction.
                val summary = updatedPost.reactionsSummary
                    ?: params.reactionSummary.withUserReactionChanged(params.post.currentUserReaction?.emoji, reaction)
                postRepository.updatePostReaction(
                    reactionUpdateOf(postId, updatedPost.currentUserReaction ?: reaction, summary)
                ).await()
                // The post is read back from the repository, so the analytics event sees the state
                // just stored.
                streamsAnalytics.trackPostLiked(postRepository.getPost(postId).await())
            } finally {
                // Runs on success and on failure, and any error from the steps above still reaches
                // runCatching afterwards.
                removeTemporaryPostReactionUseCase(RemoveTemporaryPostReactionUseCase.Params(postId))
            }
            Unit
        }
    }

    data class Params(
        val post: Post,
        val reactionSummary: List<ReactionSummary>,
        val emoji: String,
        val reactionName: String,
        val reactionCldrShortName: String,
    )
}

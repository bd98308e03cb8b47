/*
 * Adds a reaction to a post via the reaction service and returns the post it yields.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.network.services.PostReactionService
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result

internal class ReactToPostUseCase(
    private val postReactionService: PostReactionService
) : ReactToPostUseCaseType {

    /**
     * The Result, including any failure, is returned exactly as the service produced it.
     */
    override suspend operator fun invoke(postId: String, reaction: PostReaction): Result<Post, Throwable> =
        postReactionService.reactToPost(postId, reaction)
}

/*
 * Removes a user's reaction from a post via the reaction service and returns the post it yields.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.network.services.PostReactionService
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result

internal class UnreactToPostUseCase(
    private val postReactionService: PostReactionService
) : UnreactToPostUseCaseType {

    /**
     * Both IDs and the service Result pass through unchanged.
     */
    override suspend operator fun invoke(postId: String, userId: String): Result<Post, Throwable> =
        postReactionService.unreactToPost(postId, userId)
}

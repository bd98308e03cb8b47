/*
 * Changes one reaction on a post by handing the post id, reaction id and new reaction straight to
 * PostService.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result

class ChangePostReactionUseCase(
    private val postService: PostService
) : ChangePostReactionUseCaseType {

    /**
     * Adds no retry or mapping: the service's Result, success or failure, is returned unchanged.
     */
    override suspend operator fun invoke(
        postId: String,
        reactionId: String,
        newPostReaction: PostReaction
    ): Result<PostReaction, Throwable> = postService.changePostReaction(postId, reactionId, newPostReaction)
}

/*
 * Loads a single post by its ID by delegating straight to the post service.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result

class FetchPostUseCase(
    private val postService: PostService
) : FetchPostUseCaseType {

    /**
     * The service result, success or failure, is returned unchanged.
     */
    override suspend operator fun invoke(postId: String): Result<Post, Throwable> =
        postService.getPost(postId)
}

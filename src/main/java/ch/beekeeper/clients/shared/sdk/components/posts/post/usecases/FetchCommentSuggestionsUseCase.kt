/*
 * Fetches suggested comment texts for one post from the post service.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.network.services.PostService
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map

class FetchCommentSuggestionsUseCase(
    private val postService: PostService
) : FetchCommentSuggestionsUseCaseType {

    /**
     * map passes a failure through unchanged and on success keeps only the suggestions list.
     */
    override suspend operator fun invoke(postId: String): Result<List<String>, Throwable> =
        postService.getSuggestedComments(postId).map { it.suggestions }
}

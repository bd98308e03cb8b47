package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import com.github.kittinunf.result.Result

/**
 * Comments the server suggests for a post, to be picked instead of typed.
 */
interface FetchCommentSuggestionsUseCaseType {
    suspend operator fun invoke(postId: String): Result<List<String>, Throwable>
}

package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result

/**
 * Posts a copy of [post] into each of [streamIds]; the result names the streams of the copies.
 */
interface DuplicatePostUseCaseType {
    suspend operator fun invoke(post: Post, streamIds: List<String>): Result<List<String>, Throwable>
}

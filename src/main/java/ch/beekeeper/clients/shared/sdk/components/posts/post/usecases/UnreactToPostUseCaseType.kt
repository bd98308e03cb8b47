/*
 * Declares how to remove a user's reaction from a post, returning a Post in a Result.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result

interface UnreactToPostUseCaseType {
    suspend operator fun invoke(postId: String, userId: String): Result<Post, Throwable>
}

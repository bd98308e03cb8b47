/*
 * Declares how to react to a post; callers depend on this public interface, as its implementation
 * is internal.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result

interface ReactToPostUseCaseType {
    suspend operator fun invoke(postId: String, reaction: PostReaction): Result<Post, Throwable>
}

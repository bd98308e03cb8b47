/*
 * Declares the contract for loading one post by ID as a suspendable Result.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.post.usecases

import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result

interface FetchPostUseCaseType {
    suspend operator fun invoke(postId: String): Result<Post, Throwable>
}

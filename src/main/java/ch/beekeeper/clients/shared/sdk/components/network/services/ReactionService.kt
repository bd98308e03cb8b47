/*
 * Declares suspending calls to list a post's reactions, add one, or remove one; each yields a
 * Result holding either the decoded value or a Throwable.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.models.PostReactionsDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result
import kotlinx.datetime.Instant

internal interface ReactionService {

    /**
     * Only emoji has a default; limit and before must always be passed.
     */
    suspend fun getReactions(
        postId: String,
        emoji: String? = null,
        limit: Int,
        before: Instant,
    ): Result<PostReactionsDTO, Throwable>

    suspend fun reactToPost(postId: String, reaction: PostReaction): Result<Post, Throwable>

    suspend fun unreactToPost(postId: String, userId: String): Result<Post, Throwable>

}

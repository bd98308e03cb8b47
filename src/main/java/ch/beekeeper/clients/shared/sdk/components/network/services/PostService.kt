package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.models.CommentSuggestionsDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.DuplicatedPostDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.ReadPostDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result

interface PostService {
    suspend fun getPost(postId: String): Result<Post, Throwable>

    /**
     * Posts a copy of the post into each of [streamIds]; the result names the copies.
     */
    suspend fun duplicatePost(postId: String, streamIds: List<String>): Result<List<DuplicatedPostDTO>, Throwable>

    suspend fun getSuggestedComments(postId: String): Result<CommentSuggestionsDTO, Throwable>

    /**
     * Replaces the current user's reaction [reactionId] on the post with [newPostReaction].
     */
    suspend fun changePostReaction(
        postId: String,
        reactionId: String,
        newPostReaction: PostReaction,
    ): Result<PostReaction, Throwable>

    /**
     * Reports the posts as read by the current user; the result is their read state on the server.
     */
    suspend fun markPostsAsRead(postIds: List<String>): Result<List<ReadPostDTO>, Throwable>
}

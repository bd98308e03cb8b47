/*
 * Maps each post operation onto one request through the shared network client, with the result
 * type inferred from each method's declared return type. Request bodies are encoded by hand with
 * the shared JSON settings and sent as a JSON string with a JSON content type. Each method returns
 * the client's Result. Only duplicatePost can fail before a request is sent.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.client.JsonConverter
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.models.CommentSuggestionsDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.DuplicatePostBodyDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.DuplicatedPostDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.MarkPostsAsReadBodyDTO
import ch.beekeeper.clients.shared.sdk.components.network.models.ReadPostDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import com.github.kittinunf.result.Result
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path

open class PostServiceImpl(private val networkClient: NetworkClient) : PostService {

    override suspend fun getPost(postId: String): Result<Post, Throwable> =
        networkClient.get {
            // GET posts/{postId}, with postId as a single path segment.
            url { path("posts", postId) }
        }

    /**
     * The server takes stream ids as numbers, so an id that is not a number fails the call before
     * it is sent.
     */
    override suspend fun duplicatePost(postId: String, streamIds: List<String>): Result<List<DuplicatedPostDTO>, Throwable> {
        // toInt throws for a non-number such as "12a", and runCatching turns that into a failed
        // Result before any request is made. Example: ["3", "17"] becomes [3, 17]. An empty list
        // gives a body with an empty list.
        val body = runCatching { DuplicatePostBodyDTO(streamIds.map(String::toInt)) }
            .getOrElse { return Result.failure(it) }
        return networkClient.post {
            url { path("posts", postId, "duplicate") }
            contentType(ContentType.Application.Json)
            // Encoded with the DTO's own serializer, so the shared settings apply, including
            // encodeDefaults.
            setBody(JsonConverter.JSON.encodeToString(DuplicatePostBodyDTO.serializer(), body))
        }
    }

    override suspend fun getSuggestedComments(postId: String): Result<CommentSuggestionsDTO, Throwable> =
        networkClient.get {
            // GET posts/{postId}/comment_suggestions. A missing suggestions key decodes as an
            // empty list.
            url { path("posts", postId, "comment_suggestions") }
        }

    override suspend fun changePostReaction(
        postId: String,
        reactionId: String,
        newPostReaction: PostReaction,
    ): Result<PostReaction, Throwable> =
        networkClient.put {
            // PUT on the reaction named by reactionId. The encoded new reaction is the whole body,
            // and the server's answer decodes as the resulting PostReaction.
            url { path("posts", postId, "reactions", reactionId) }
            contentType(ContentType.Application.Json)
            setBody(JsonConverter.JSON.encodeToString(PostReaction.serializer(), newPostReaction))
        }

    override suspend fun markPostsAsRead(postIds: List<String>): Result<List<ReadPostDTO>, Throwable> =
        networkClient.post {
            // POST posts/read with a body such as {"post_ids":["1","2"]}. An empty list is still
            // sent.
            url { path("posts", "read") }
            contentType(ContentType.Application.Json)
            setBody(JsonConverter.JSON.encodeToString(MarkPostsAsReadBodyDTO.serializer(), MarkPostsAsReadBodyDTO(postIds)))
        }
}

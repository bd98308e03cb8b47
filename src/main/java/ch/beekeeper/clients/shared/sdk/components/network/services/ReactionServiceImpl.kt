/*
 * Builds reaction requests for posts and hands them to the shared NetworkClient, whose get, put
 * and delete calls return the Result. Adding and removing a reaction both target the
 * posts/{id}/reaction path and differ only in HTTP method and JSON body. Listing uses the plural
 * reactions path with query parameters.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import ch.beekeeper.clients.shared.sdk.components.network.models.PostReactionsDTO
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import ch.beekeeper.clients.shared.sdk.components.streams.models.PostReaction
import ch.beekeeper.clients.shared.sdk.utils.clock.DateFormatter
import com.github.kittinunf.result.Result
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path
import kotlinx.datetime.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal open class ReactionServiceImpl(private val networkClient: NetworkClient) : ReactionService {

    private companion object {
        const val USER_ID_BODY_PAYLOAD_KEY = "user_id"
    }

    /**
     * Shared by reactToPost and unreactToPost so both hit the same endpoint.
     */
    private fun URLBuilder.reactionPath(postId: String) {
        path("posts/$postId/reaction")
    }

    override suspend fun unreactToPost(postId: String, userId: String): Result<Post, Throwable> {
        return networkClient.delete {
            url { reactionPath(postId) }
            // The user id goes in a JSON body such as {"user_id": "u1"} rather than in the URL, so
            // this DELETE carries a body.
            val body = mapOf(USER_ID_BODY_PAYLOAD_KEY to userId)
            contentType(ContentType.Application.Json)
            setBody(Json.encodeToString(body))
        }
    }

    override suspend fun reactToPost(postId: String, reaction: PostReaction): Result<Post, Throwable> {
        return networkClient.put {
            url { reactionPath(postId) }
            contentType(ContentType.Application.Json)
            // The whole PostReaction is serialized as the request body.
            setBody(Json.encodeToString(reaction))
        }
    }

    override suspend fun getReactions(
        postId: String,
        emoji: String?,
        limit: Int,
        before: Instant,
    ): Result<PostReactionsDTO, Throwable> {
        return networkClient.get {
            url {
                path("posts/$postId/reactions")
                // A null or empty emoji adds no filter; the cast cannot fail because null is
                // already ruled out here.
                if (emoji.isNullOrEmpty().not()) {
                    parameters.append("emoji", emoji as String)
                }
                parameters.append("before", DateFormatter.format(before))
                parameters.append("limit", limit.toString())
            }
        }
    }
}

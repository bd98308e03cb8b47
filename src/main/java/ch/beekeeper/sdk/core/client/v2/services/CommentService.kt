/*
 * Declares Retrofit endpoints for reading, creating and editing comments. Each method only builds
 * a Call, and nothing is sent until that Call is executed or enqueued, for example through
 * BeekeeperServices.enqueue, which sends a fresh clone for each subscription.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.CreateComment
import ch.beekeeper.sdk.core.domains.streams.comments.dto.EditCommentDTO
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentService {

    /**
     * Comments of a post, oldest first; after (ISO-8601) asks only for newer ones, null for all.
     */
    @GET("posts/{postId}/comments")
    fun getPostComments(
        @Path("postId") postId: Int,
        @Query("limit") limit: Int,
        @Query("after") after: String?,
    ): Call<List<CommentRealmModel>>

    /**
     * A retried or cloned call sends the same CreateComment again, with the same client-made uuid.
     */
    @POST("posts/{postId}/comments")
    fun create(
        @Path("postId") postId: Int,
        @Body comment: CreateComment,
    ): Call<CommentRealmModel>

    @PUT("comments/{commentId}")
    fun updateComment(
        @Path("commentId") commentId: Int,
        @Body comment: EditCommentDTO,
    ): Call<CommentRealmModel>
}

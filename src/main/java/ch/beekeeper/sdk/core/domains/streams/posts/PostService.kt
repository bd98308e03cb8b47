/*
 * Declares the Retrofit endpoints for stream posts. They list a stream's posts by label or after a
 * time, create a post in one stream or in several at once, edit a post, and list who liked it.
 * Each method returns a Call that the caller must execute or enqueue. Responses are parsed
 * straight into the stored Realm models, or into the Posts page wrapper for listings.
 */
package ch.beekeeper.sdk.core.domains.streams.posts

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreateMultiplePostsDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.CreatePostDTO
import ch.beekeeper.sdk.core.domains.streams.posts.dto.EditPost
import ch.beekeeper.sdk.core.domains.streams.posts.dto.Posts
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PostService {

    /**
     * Label and limit are non-null, so both are always sent as query parameters.
     */
    @GET("streams/{stream_id}/posts")
    fun getAll(
        @Path("stream_id") streamId: Int,
        @Query("label") label: String,
        @Query("limit") limit: Int,
    ): Call<Posts>

    /**
     * Posts of the stream created after the given ISO-8601 time; all recent posts without one.
     */
    @GET("streams/{stream_id}/posts")
    fun getAllAfter(
        @Path("stream_id") streamId: Int,
        @Query("after") after: String?,
        @Query("limit") limit: Int,
    ): Call<Posts>

    /**
     * The stream id goes in the path, while CreatePostDTO carries its own streamId; the response
     * is the created post.
     */
    @POST("streams/{stream_id}/posts")
    fun create(
        @Path("stream_id") streamId: Int,
        @Body createPost: CreatePostDTO,
    ): Call<PostRealmModel>

    /**
     * A single request creates the post in every stream listed in the DTO and returns each created
     * post.
     */
    @POST("posts")
    fun createMultiple(
        @Body createPost: CreateMultiplePostsDTO,
    ): Call<List<PostRealmModel>>

    /**
     * Sends the post's new content and returns the post as the server now holds it.
     */
    @PUT("posts/{post_id}")
    fun update(
        @Path("post_id") postId: Int,
        @Body editPost: EditPost,
    ): Call<PostRealmModel>

    /**
     * The profiles of the users who liked the post.
     */
    @GET("posts/{post_id}/likes")
    fun getLikes(
        @Path("post_id") postId: Int,
    ): Call<List<ProfileRealmModel>>
}

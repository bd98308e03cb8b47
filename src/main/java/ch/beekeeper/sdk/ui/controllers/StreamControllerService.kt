package ch.beekeeper.sdk.ui.controllers

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.dto.Posts
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The stream requests the controllers send (posts, comments and their media) that no service of
 * the core offers. Answers that change a post or comment carry it as it is now, to be stored.
 */
internal interface StreamControllerService {

    @GET("posts/{postId}")
    fun getPost(@Path("postId") postId: Int): Call<PostRealmModel>

    /**
     * A page of the stream's published posts, newest first: those created before [before]
     * (ISO-8601; null: the newest), only those with [label] when given.
     */
    @GET("streams/{streamId}/posts")
    fun getPostsBefore(
        @Path("streamId") streamId: Int,
        @Query("before") before: String?,
        @Query("limit") limit: Int,
        @Query("label") label: String?,
    ): Call<Posts>

    /**
     * The current user's posts of the stream that wait for a moderator's approval.
     */
    @GET("streams/{streamId}/posts")
    fun getPendingPosts(
        @Path("streamId") streamId: Int,
        @Query("status") status: String = STATUS_PENDING,
    ): Call<Posts>

    @POST("posts/{postId}/like")
    fun likePost(@Path("postId") postId: Int): Call<PostRealmModel>

    @DELETE("posts/{postId}/like")
    fun unlikePost(@Path("postId") postId: Int): Call<PostRealmModel>

    @POST("posts/{postId}/votes")
    fun voteOnPost(@Path("postId") postId: Int, @Body vote: PollVote): Call<PostRealmModel>

    @POST("posts/{postId}/report")
    fun reportPost(@Path("postId") postId: Int): Call<Unit>

    /**
     * [admin]: deleted by an administrator, whether or not the post is theirs.
     */
    @DELETE("posts/{postId}")
    fun deletePost(@Path("postId") postId: Int, @Query("admin") admin: Boolean?): Call<Unit>

    @PUT("posts/{postId}/subscription")
    fun setSubscribed(@Path("postId") postId: Int, @Body state: PostFlag): Call<PostRealmModel>

    @PUT("posts/{postId}/favorite")
    fun setFavorite(@Path("postId") postId: Int, @Body state: PostFlag): Call<PostRealmModel>

    @PUT("posts/{postId}/sticky")
    fun setSticky(@Path("postId") postId: Int, @Body state: PostFlag): Call<PostRealmModel>

    @PUT("posts/{postId}/locked")
    fun setLocked(@Path("postId") postId: Int, @Body state: PostFlag): Call<PostRealmModel>

    @PUT("posts/{postId}/reactions_disabled")
    fun setReactionsDisabled(@Path("postId") postId: Int, @Body state: PostFlag): Call<PostRealmModel>

    /**
     * The streams the post can be moved to.
     */
    @GET("posts/{postId}/move_destinations")
    fun getMoveDestinations(@Path("postId") postId: Int): Call<List<StreamRealmModel>>

    @POST("posts/{postId}/move")
    fun movePost(@Path("postId") postId: Int, @Body destination: MoveDestination): Call<PostRealmModel>

    @POST("comments/{commentId}/like")
    fun likeComment(@Path("commentId") commentId: Int): Call<CommentRealmModel>

    @DELETE("comments/{commentId}/like")
    fun unlikeComment(@Path("commentId") commentId: Int): Call<CommentRealmModel>

    @POST("comments/{commentId}/report")
    fun reportComment(@Path("commentId") commentId: Int): Call<Unit>

    @DELETE("comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: Int, @Query("admin") admin: Boolean?): Call<Unit>

    @GET("comments/{commentId}/likes")
    fun getCommentLikes(@Path("commentId") commentId: Int): Call<List<ProfileRealmModel>>

    @GET("media/{mediumId}")
    fun getMedium(@Path("mediumId") mediumId: Int): Call<MediumRealmModel>

    data class PollVote(@SerializedName("choice_id") val choiceId: Int)

    data class PostFlag(@SerializedName("value") val value: Boolean)

    data class MoveDestination(@SerializedName("stream_id") val streamId: Int)

    companion object {
        const val STATUS_PENDING = "pending"
    }
}

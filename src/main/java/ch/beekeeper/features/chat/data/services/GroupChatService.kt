/*
 * Describes the group chat endpoints as a Retrofit interface; each method returns an unexecuted
 * Call that GroupChatServiceProvider runs. The path segments group_chat_id and user_id are filled
 * from the string arguments. The nested body classes are serialized by Gson, and only userIds is
 * renamed, to user_ids.
 */
package ch.beekeeper.features.chat.data.services

import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.sdk.core.client.v2.interceptors.TimeoutInterceptor
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The group chat endpoints of the tenant API.
 */
internal interface GroupChatService {

    /**
     * [groupChatIds] is a comma-separated list. A read timeout in milliseconds overrides the
     * client's for this request.
     */
    @GET("chats/groups")
    fun getGroupChats(
        @Query("ids") groupChatIds: String,
        @Header(TimeoutInterceptor.READ_TIMEOUT_MS) readTimeoutMs: String?,
    ): Call<List<GroupChatDTO>>

    /**
     * Returns the newly created chat as the server stores it.
     */
    @POST("chats/groups")
    fun createGroupChat(@Body body: CreateGroupChatBody): Call<GroupChatDTO>

    /**
     * Title, description and avatar are always sent together in one body.
     */
    @PUT("chats/groups/{group_chat_id}")
    fun updateGroupChat(
        @Path("group_chat_id") groupChatId: String,
        @Body body: UpdateGroupChatBody,
    ): Call<GroupChatDTO>

    @GET("chats/groups/{group_chat_id}/members")
    fun getGroupChatMembers(@Path("group_chat_id") groupChatId: String): Call<List<GroupChatMemberDTO>>

    /**
     * Sends the member DTO itself as the body; the server answers with the member as added.
     */
    @POST("chats/groups/{group_chat_id}/members")
    fun addGroupChatMember(
        @Path("group_chat_id") groupChatId: String,
        @Body member: GroupChatMemberDTO,
    ): Call<GroupChatMemberDTO>

    @PUT("chats/groups/{group_chat_id}/members/{user_id}")
    fun updateGroupChatMember(
        @Path("group_chat_id") groupChatId: String,
        @Path("user_id") userId: String,
        @Body body: UpdateGroupChatMemberBody,
    ): Call<GroupChatMemberDTO>

    /**
     * There is no response body to read; the provider turns this call into a Completable.
     */
    @DELETE("chats/groups/{group_chat_id}/members/{user_id}")
    fun removeGroupChatMember(
        @Path("group_chat_id") groupChatId: String,
        @Path("user_id") userId: String,
    ): Call<Unit>

    data class CreateGroupChatBody(
        val title: String,
        val avatar: String?,
        @SerializedName("user_ids") val userIds: List<String>,
    )

    data class UpdateGroupChatBody(
        val title: String,
        val description: String,
        val avatar: String?,
    )

    /**
     * Carries the role as a plain string; the provider fills it from Role.toString().
     */
    data class UpdateGroupChatMemberBody(val role: String)
}

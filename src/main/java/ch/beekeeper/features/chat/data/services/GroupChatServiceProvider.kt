/*
 * Turns GroupChatService calls into RxJava Singles through the call and callInChunks helpers of
 * BaseServiceProvider. Fetching chats splits the id set into chunks and merges their results into
 * one list. Every other method sends a single request and returns its decoded body, or ignores the
 * body for removal.
 */
package ch.beekeeper.features.chat.data.services

import ch.beekeeper.features.chat.data.dtos.GroupChatDTO
import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Group chats and their members on the tenant API.
 */
internal class GroupChatServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
    private val schedulerProvider: SchedulerProvider,
) : BaseServiceProvider<GroupChatService>(
    apiManager = apiManager,
    client = client,
    serviceClass = GroupChatService::class.java,
) {

    /**
     * Asks for the chats in chunks of [CHUNK_SIZE] ids; chats the user cannot see are missing
     * from the result.
     */
    fun fetchGroupChats(groupChatIds: Set<String>, readTimeoutMs: Long? = null): Single<List<GroupChatDTO>> =
        if (groupChatIds.isEmpty()) {
            // An empty set returns an empty list without any request.
            Single.just(emptyList())
        } else {
            // Chunks of up to 50 ids are each joined with commas. For example, 120 ids give
            // requests of 50, 50 and 20, whose lists are concatenated into one. A null timeout
            // passes a null header value, and Retrofit leaves such a header out.
            callInChunks(groupChatIds, CHUNK_SIZE) { ids ->
                service.getGroupChats(ids.joinToString(","), readTimeoutMs?.toString())
            }.map { chunks -> chunks.flatten() }
                .subscribeOn(schedulerProvider.io())
        }

    /**
     * The id set becomes a list in the set's iteration order.
     */
    fun createGroupChat(title: String, avatar: String?, userIds: Set<String>): Single<GroupChatDTO> =
        call(service.createGroupChat(GroupChatService.CreateGroupChatBody(title, avatar, userIds.toList())))

    fun updateGroupChat(groupChatId: String, title: String, description: String, avatar: String?): Single<GroupChatDTO> =
        call(service.updateGroupChat(groupChatId, GroupChatService.UpdateGroupChatBody(title, description, avatar)))

    fun fetchGroupChatMembers(groupChatId: String): Single<List<GroupChatMemberDTO>> =
        call(service.getGroupChatMembers(groupChatId))

    fun addGroupChatMember(groupChatId: String, member: GroupChatMemberDTO): Single<GroupChatMemberDTO> =
        call(service.addGroupChatMember(groupChatId, member))

    /**
     * The role is sent as its toString value.
     */
    fun updateGroupChatMember(groupChatId: String, userId: String, role: GroupChatMemberDTO.Role): Single<GroupChatMemberDTO> =
        call(service.updateGroupChatMember(groupChatId, userId, GroupChatService.UpdateGroupChatMemberBody(role.toString())))

    /**
     * The returned member is discarded; the Completable only reports success or failure.
     */
    fun removeGroupChatMember(groupChatId: String, userId: String): Completable =
        call(service.removeGroupChatMember(groupChatId, userId)).ignoreElement()

    private companion object {
        // The largest number of ids sent in one fetch request.
        const val CHUNK_SIZE = 50
    }
}

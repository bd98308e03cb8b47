/*
 * Resolves the user IDs of a chat's participants, optionally leaving out the signed-in user. A
 * one-to-one chat is answered locally from the ID inside its ChatId. Any other chat ID is read as
 * a group chat, whose members come from GroupChatRepository. That lookup is limited by
 * Params.maxAge.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import io.reactivex.Single
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetChatMembersIdsUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val preferences: UserPreferences
) : SingleParamsUseCase<GetChatMembersIdsUseCase.Params, List<String>>() {

    override fun buildUseCase(params: Params): Single<List<String>> {
        return when (params.chatId) {
            is ChatId.UserChatId -> {
                // A user chat holds only the other user's ID, so the current user must be added
                // explicitly. The result is [otherId, currentId] by default, or [otherId] alone.
                val ids = mutableListOf(params.chatId.userId)
                if (params.includeCurrentUser) {
                    ids.add(currentUserId)
                }
                Single.just(ids)
            }
            else -> {
                // Every ChatId that is not a user chat is cast to GroupChatId here.
                groupChatRepository
                    .getOrFetchGroupChatMembers((params.chatId as ChatId.GroupChatId).groupChatId, maxAge = params.maxAge)
                    .map { members ->
                        val memberIds = members.map { it.userId }
                        if (params.includeCurrentUser) {
                            memberIds
                        } else {
                            // Removes every entry equal to the current user's ID, leaving the
                            // other members in repository order.
                            memberIds.filter { it != currentUserId }
                        }
                    }
            }
        }
    }

    /**
     * Read from preferences on each access, not cached in the use case.
     */
    private val currentUserId: String
        get() = preferences.userId

    data class Params(
        val chatId: ChatId,
        val includeCurrentUser: Boolean = true,
        val maxAge: Duration = 30.toDuration(DurationUnit.SECONDS)
    )
}

/*
 * Removes a member from a group chat as a Completable and picks the follow-up work by who is
 * removed. For Params.CurrentUser it removes the signed-in user, whose id is read from
 * preferences, and then drops the chat from the repository cache. For Params.OtherUser it removes
 * the given user id and then refreshes the chat. The follow-up is chained with andThen, so it
 * starts only after the removal completes and is skipped if the removal errors.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class RemoveMemberUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
    private val preferences: UserPreferences,
) : CompletableParamsUseCase<RemoveMemberUseCase.Params>() {

    sealed class Params {
        abstract val chatId: ChatId.GroupChatId

        data class CurrentUser(
            override val chatId: ChatId.GroupChatId
        ) : Params()

        data class OtherUser(
            override val chatId: ChatId.GroupChatId,
            val userId: String
        ) : Params()
    }

    private val currentUserId: String
        get() = preferences.userId

    override fun buildUseCase(params: Params): Completable {
        // The when covers every subclass of the sealed Params, so adding a new subclass will not
        // compile until it gets a branch here.
        return when (params) {
            is Params.CurrentUser -> groupChatRepository
                .removeGroupChatMember(params.chatId.groupChatId, currentUserId)
                .andThen(groupChatRepository.removeGroupChatFromCache(params.chatId.groupChatId))

            is Params.OtherUser -> groupChatRepository
                .removeGroupChatMember(params.chatId.groupChatId, params.userId)
                .andThen(groupChatRepository.refreshGroupChat(params.chatId.groupChatId))
        }
    }
}

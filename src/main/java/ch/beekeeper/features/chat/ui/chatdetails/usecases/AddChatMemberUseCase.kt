/*
 * Adds one user to a group chat with the plain member role by passing the work to
 * `GroupChatRepository`.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Adds a colleague to the group chat as a member.
 */
class AddChatMemberUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
) : CompletableParamsUseCase<AddChatMemberUseCase.Params>() {

    /**
     * `Params` requires a `GroupChatId`, so only group chats can be passed; its raw `groupChatId`
     * is what the repository receives.
     */
    override fun buildUseCase(params: Params): Completable =
        groupChatRepository.addGroupChatMember(params.chatId.groupChatId, params.userId, GroupChatMember.Role.MEMBER)

    data class Params(val chatId: ChatId.GroupChatId, val userId: String)
}

package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Gives a member of the group chat another role (admin or member); shown at once and put back when
 * the server refuses.
 */
class EditGroupChatMemberUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
) : CompletableParamsUseCase<EditGroupChatMemberUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        groupChatRepository.updateGroupChatMemberWithFailureRevert(params.chatId.groupChatId, params.userId, params.role)

    data class Params(
        val chatId: ChatId.GroupChatId,
        val userId: String,
        val role: GroupChatMember.Role,
    )
}

package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Fetches the members of the group chat and stores them in place of the stored ones.
 */
class FetchAndStoreGroupChatMembersUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
) : CompletableParamsUseCase<FetchAndStoreGroupChatMembersUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        groupChatRepository.fetchAndStoreGroupChatMembers(params.chatId.groupChatId).ignoreElement()

    data class Params(val chatId: ChatId.GroupChatId)
}

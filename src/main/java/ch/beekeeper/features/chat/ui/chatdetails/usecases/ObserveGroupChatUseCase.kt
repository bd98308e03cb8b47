/*
 * Turns the repository's observable stored group chat into a stream of domain models, for the chat
 * details to follow.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.mappers.toDomainModel
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The stored group chat, on every change.
 */
class ObserveGroupChatUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository,
) : ParamsUseCase<ObserveGroupChatUseCase.Params, Observable<GroupChat>>() {

    override fun buildUseCase(params: Params): Observable<GroupChat> =
        groupChatRepository.getObservableGroupChat(params.chatId.groupChatId).map { it.toDomainModel() }

    /**
     * The chat id is typed as a group chat id, so only group chats can be observed here.
     */
    data class Params(val chatId: ChatId.GroupChatId)
}

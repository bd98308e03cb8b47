/*
 * Streams a chat's outgoing messages from the repository and drops those whose isVisible flag is
 * false on every emission.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class ObserveOutgoingChatMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository
) : ParamsUseCase<ObserveOutgoingChatMessagesUseCase.Params, Observable<List<OutgoingChatMessageRealmModel>>>() {

    data class Params(
        val chatId: ChatId,
    )

    /**
     * The filter keeps the repository's order. An empty list passes through as an empty list
     * rather than being skipped.
     */
    override fun buildUseCase(params: Params): Observable<List<OutgoingChatMessageRealmModel>> =
        messageRepository.getObservableOutgoingMessages(params.chatId).map { models ->
            models.filter { it.isVisible }
        }
}

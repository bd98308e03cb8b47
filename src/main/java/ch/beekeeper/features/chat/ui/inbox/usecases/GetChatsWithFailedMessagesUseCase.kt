/*
 * Turns the live stream of failed outgoing messages into the set of chats that have at least one
 * such message, emitting a fresh set each time the repository emits.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.UseCase

import io.reactivex.Observable

import javax.inject.Inject

internal class GetChatsWithFailedMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
) : UseCase<Observable<Set<ChatId>>>() {

    override fun buildUseCase(): Observable<Set<ChatId>> {
        return messageRepository.getObservableOutgoingMessages(
            status = OutgoingChatMessageStatus.FAILED,
        ).map { messages ->
            messages.map {
                it.chatId
            }.toSet()
        }
    }
}

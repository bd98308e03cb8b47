/*
 * Reads the chat's failed outgoing messages, selects one or all of them, sets them back to pending
 * with a new creation time from the clock, and then starts the sending worker. The worker starts
 * only after the status update completes, so a failed update leaves it unstarted.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.Clock
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends a message that failed again: the one of [Params.messageId], or every failed message of the
 * chat. The messages wait to be sent as if written now, and the sending worker is started.
 */
class ResendMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val workerStarter: MessageSendingWorker.Starter,
    private val clock: Clock,
) : CompletableParamsUseCase<ResendMessagesUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        messageRepository.getOutgoingMessages(chatId = params.chatId, status = OutgoingChatMessageStatus.FAILED)
            .flatMapCompletable { failedMessages ->
                val messageIds = failedMessages.map { it.id }
                    .filter { params.messageId == null || it == params.messageId }
                    .toSet()
                // A null messageId selects every failed message. An id that is not among them
                // selects none, and then nothing is updated and no worker is started.
                if (messageIds.isEmpty()) {
                    Completable.complete()
                } else {
                    // The whole set is updated in one call: three failed messages become pending
                    // together, all with the same created time.
                    messageRepository.updateOutgoingMessageStatus(
                        chatId = params.chatId,
                        messageIds = messageIds,
                        newStatus = OutgoingChatMessageStatus.PENDING,
                        created = clock.date(),
                    ).doOnComplete { workerStarter.start() }
                }
            }

    data class Params(val chatId: ChatId, val messageId: MessageId? = null)
}

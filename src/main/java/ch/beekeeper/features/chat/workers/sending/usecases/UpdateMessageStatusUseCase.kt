package ch.beekeeper.features.chat.workers.sending.usecases

import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sets the sending status of queued messages.
 */
class UpdateMessageStatusUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
) : CompletableParamsUseCase<UpdateMessageStatusUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        if (params.messageIds.isEmpty()) {
            Completable.complete()
        } else {
            messageRepository.updateOutgoingMessageStatus(messageIds = params.messageIds, newStatus = params.status)
        }

    data class Params(
        val messageIds: Set<MessageId>,
        val status: OutgoingChatMessageStatus,
    ) {
        constructor(messageIds: MessageId, status: OutgoingChatMessageStatus) : this(setOf(messageIds), status)
    }
}

/*
 * Drains the queue of outgoing chat messages one at a time and reports whether a later run is
 * needed. Messages come grouped by chat, and the chats are handled one after another. Within a
 * chat, messages go in list order, and each is processed only after the previous one was sent. A
 * retry stops its chat for now; a failure marks that message and all later ones of the chat as
 * failed. The emitted Boolean is true if any chat hit a retry.
 */
package ch.beekeeper.features.chat.workers.sending.usecases

import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.sdk.core.usecases.UseCase
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class ProcessOutgoingMessagesUseCase @Inject constructor(
    private val getOutgoingMessagesUseCase: GetOutgoingMessagesUseCase,
    private val processOutgoingMessageUseCase: ProcessOutgoingMessageUseCase,
    private val updateMessageStatusUseCase: UpdateMessageStatusUseCase,
) : UseCase<@JvmSuppressWildcards Single<Boolean>>() {

    override fun buildUseCase() =
        getOutgoingMessagesUseCase().flatMap { outgoingMessagesGroupedByChatId ->

            outgoingMessagesGroupedByChatId.values.processOutgoingMessagesOfAllChats()
        }

    /**
     * Chaining each chat onto the accumulated Single with flatMap keeps the chats sequential and
     * ORs their retry flags; with no chats, the result is false.
     */
    private fun Collection<List<OutgoingChatMessageRealmModel>>.processOutgoingMessagesOfAllChats() = fold(Single.just(false)) { singleAccumulator, outgoingMessages ->
        singleAccumulator.flatMap { retryNeeded ->
            outgoingMessages.processOutgoingMessages().map { it || retryNeeded }
        }
    }

    private fun List<OutgoingChatMessageRealmModel>.processOutgoingMessages(): Single<Boolean> =
        fold(Single.just(Result(continueToNextMessage = true, retryNeeded = false))) { singleAccumulator, outgoingMessage ->
            singleAccumulator.flatMap { aggregatedResult ->
                if (aggregatedResult.continueToNextMessage) {
                    // The retry flag of earlier messages is carried forward, while
                    // continueToNextMessage comes only from the current message.
                    processOutgoingMessage(outgoingMessage, outgoingMessagesOfChat = this).map { result ->
                        result.copy(
                            retryNeeded = result.retryNeeded || aggregatedResult.retryNeeded,
                        )
                    }
                } else {
                    // After a stop, the chat's remaining messages are passed over without being
                    // processed or changing status.
                    Single.just(aggregatedResult)
                }
            }
        }.map { finalResult ->
            finalResult.retryNeeded
        }

    private data class Result(
        val continueToNextMessage: Boolean,
        val retryNeeded: Boolean,
    )

    private fun processOutgoingMessage(
        outgoingMessage: OutgoingChatMessageRealmModel,
        outgoingMessagesOfChat: List<OutgoingChatMessageRealmModel>,
    ): Single<Result> = when (processOutgoingMessageUseCase(outgoingMessage)) {
        ProcessOutgoingMessageUseCase.Status.SENT -> markMessageAsSent(outgoingMessage.id).toSingleDefault(Result(continueToNextMessage = true, retryNeeded = false))
        ProcessOutgoingMessageUseCase.Status.RETRY_LATER -> Single.just(Result(continueToNextMessage = false, retryNeeded = true))
        /**
         * A failure ends the chat without asking for a retry, because its remaining messages are
         * marked failed.
         */
        ProcessOutgoingMessageUseCase.Status.FAILED -> markRemainingMessagesAsFailed(outgoingMessagesOfChat, outgoingMessage.id).toSingleDefault(Result(continueToNextMessage = false, retryNeeded = false))
    }

    private fun markMessageAsSent(messageId: MessageId) = updateMessageStatusUseCase(
        UpdateMessageStatusUseCase.Params(messageIds = messageId, status = OutgoingChatMessageStatus.SENT)
    )

    /**
     * Deferred so that the ids are computed and the update starts only on subscription. Example:
     * in chat [A, B, C], if B fails, the remaining list is [C] and the ids are {B, C}; A, already
     * sent, keeps its status.
     */
    private fun markRemainingMessagesAsFailed(outgoingMessagesOfChat: List<OutgoingChatMessageRealmModel>, messageId: MessageId) = Completable.defer {
        // Messages following the failed one; all of them if it is not in the list
        val remainingMessages = outgoingMessagesOfChat.takeLastWhile { it.id != messageId }

        val messageIdsToMarkAsFailed = (remainingMessages.map { it.id } + messageId).toSet()

        updateMessageStatusUseCase(UpdateMessageStatusUseCase.Params(messageIds = messageIdsToMarkAsFailed, status = OutgoingChatMessageStatus.FAILED))
    }
}

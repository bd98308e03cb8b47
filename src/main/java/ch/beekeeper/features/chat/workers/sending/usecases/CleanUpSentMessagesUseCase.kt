package ch.beekeeper.features.chat.workers.sending.usecases

import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableUseCase
import ch.beekeeper.sdk.core.utils.Clock
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

/**
 * Drops the queued copies of sent messages once they are no longer needed: when the message came
 * back from the server and is stored (same query id), or, for messages that never come back (not
 * stored on the server), once they were sent a while ago.
 */
class CleanUpSentMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val clock: Clock,
) : CompletableUseCase() {

    override fun buildUseCase(): Completable =
        messageRepository.getOutgoingMessages(status = OutgoingChatMessageStatus.SENT)
            .flatMapCompletable { sentMessages ->
                val oldestKept = Date(clock.time() - SENT_MESSAGE_RETENTION.inWholeMilliseconds)
                Observable.fromIterable(sentMessages)
                    .filter { it.created.before(oldestKept) }
                    .concatWith(
                        Observable.fromIterable(sentMessages)
                            .filter { !it.created.before(oldestKept) }
                            .concatMapMaybe { message ->
                                messageRepository.getMessageById(message.id)
                                    .map { message }
                                    .toMaybe()
                                    .onErrorComplete()
                            }
                    )
                    .map { it.id }
                    .toList()
                    .flatMapCompletable { messageIds ->
                        if (messageIds.isEmpty()) {
                            Completable.complete()
                        } else {
                            messageRepository.deleteOutgoingMessages(
                                messageIds = messageIds.toSet(),
                                status = OutgoingChatMessageStatus.SENT,
                            )
                        }
                    }
            }

    companion object {
        val SENT_MESSAGE_RETENTION = 1.minutes
    }
}

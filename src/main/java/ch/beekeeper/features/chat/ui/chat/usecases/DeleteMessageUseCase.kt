package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Deletes a sent message for everyone in the chat and tracks it. Completes empty once deleted;
 * when it cannot be deleted (e.g. offline), emits the snackbar that tells the user.
 */
class DeleteMessageUseCase @Inject internal constructor(
    private val trackMessageDeletedUseCase: TrackMessageDeletedUseCase,
    private val messageRepository: MessageRepository,
) : ParamsUseCase<DeleteMessageUseCase.Params, Maybe<BaseActivityEvent>>() {

    override fun buildUseCase(params: Params): Maybe<BaseActivityEvent> {
        val stanzaId = params.messageId.stanzaId
            ?: return Maybe.just(BaseActivityEvent.ShowSnackbar(R.string.error_message_cannot_delete_message))

        return trackMessageDeletedUseCase(TrackMessageDeletedUseCase.Params(params.messageId))
            .onErrorComplete()
            .andThen(messageRepository.deleteMessage(params.messageId.chatId, stanzaId))
            .andThen(Maybe.empty<BaseActivityEvent>())
            .onErrorResumeNext { error: Throwable ->
                Logging.exception(error)
                Maybe.just(BaseActivityEvent.ShowSnackbar(R.string.error_message_cannot_delete_message))
            }
    }

    data class Params(val messageId: MessageId)
}

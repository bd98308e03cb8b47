/*
 * Removes the stored translation of one message, then tracks that the translation was hidden.
 * Tracking starts only after the removal completes, so a failed removal fails the result and
 * nothing is tracked, while a failed tracking is swallowed and the result still completes.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Shows a translated message in its original language again, and tracks it.
 */
class RemoveMessageTranslationUseCase @Inject constructor(
    private val messageTranslationRepository: MessageTranslationRepository,
    private val trackChatMessageTranslationHiddenUseCase: TrackChatMessageTranslationHiddenUseCase,
) : CompletableParamsUseCase<RemoveMessageTranslationUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        messageTranslationRepository.removeMessageTranslation(params.messageId)
            .andThen(
                trackChatMessageTranslationHiddenUseCase(TrackChatMessageTranslationHiddenUseCase.Params(params.messageId))
                    .onErrorComplete()
            )

    data class Params(val messageId: MessageId)
}

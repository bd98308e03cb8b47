/*
 * Watches a chat's stored message translations and rebuilds, on each repository emission, a map
 * from stanza id to either an in-progress marker or the translated body.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.MessageTranslationRepository
import ch.beekeeper.features.chat.ui.chat.models.MessageTranslation
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class ObserveMessageTranslationsUseCase @Inject constructor(
    private val messageTranslationRepository: MessageTranslationRepository,
) : ParamsUseCase<ObserveMessageTranslationsUseCase.Params, Observable<Map<String, MessageTranslation>>>() {

    data class Params(
        val chatId: ChatId,
    )

    override fun buildUseCase(params: Params): Observable<Map<String, MessageTranslation>> {
        /**
         * associateBy keeps the last translation when two share a stanza id. An in-progress entry
         * discards its body, so callers see only the marker.
         */
        return messageTranslationRepository.getObservableMessageTranslations(params.chatId).map { messageTranslations ->
            messageTranslations.associateBy(
                { it.stanzaId },
                { if (it.isInProgress) MessageTranslation.InProgress else MessageTranslation.Translated(it.body) }
            )
        }
    }
}

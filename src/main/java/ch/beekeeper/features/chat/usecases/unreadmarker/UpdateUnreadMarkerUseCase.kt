package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import java.util.Date
import javax.inject.Inject

/**
 * Moves the chat's marker to the message [Params.stanzaId] read at [Params.timestamp], when that
 * message is newer than the stored marker.
 */
class UpdateUnreadMarkerUseCase @Inject constructor(
    private val checkIfCanUpdateUnreadMarkerUseCase: CheckIfCanUpdateUnreadMarkerUseCase,
    private val unreadMarkerRepository: UnreadMarkerRepository,
) : CompletableParamsUseCase<UpdateUnreadMarkerUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        checkIfCanUpdateUnreadMarkerUseCase(CheckIfCanUpdateUnreadMarkerUseCase.Params(params.chatId, params.timestamp))
            .flatMapCompletable { canUpdate ->
                if (canUpdate) {
                    unreadMarkerRepository.storeUnreadMarker(UnreadMarker(params.chatId, params.stanzaId, params.timestamp))
                } else {
                    Completable.complete()
                }
            }

    data class Params(val chatId: ChatId, val stanzaId: String, val timestamp: Date)
}

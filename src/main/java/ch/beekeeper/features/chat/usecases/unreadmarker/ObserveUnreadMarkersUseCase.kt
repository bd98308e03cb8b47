package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The markers of all chats, by chat, on every change.
 */
class ObserveUnreadMarkersUseCase @Inject constructor(
    private val unreadMarkerRepository: UnreadMarkerRepository,
) : UseCase<Observable<Map<ChatId, UnreadMarker>>>() {

    override fun buildUseCase(): Observable<Map<ChatId, UnreadMarker>> = unreadMarkerRepository.getObservableUnreadMarkers()
}

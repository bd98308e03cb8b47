package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Stores markers as they are, replacing the chats' previous ones.
 */
class StoreUnreadMarkerUseCase @Inject constructor(
    private val unreadMarkerRepository: UnreadMarkerRepository,
) : CompletableParamsUseCase<StoreUnreadMarkerUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable = unreadMarkerRepository.storeUnreadMarkers(params.unreadMarkers)

    data class Params(val unreadMarkers: Collection<UnreadMarker>)
}

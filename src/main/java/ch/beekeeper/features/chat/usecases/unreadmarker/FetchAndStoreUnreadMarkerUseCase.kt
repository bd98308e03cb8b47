package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Asks the server for the chat's last read message and stores it.
 */
class FetchAndStoreUnreadMarkerUseCase @Inject constructor(
    private val unreadMarkerRepository: UnreadMarkerRepository,
) : CompletableParamsUseCase<FetchAndStoreUnreadMarkerUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        unreadMarkerRepository.fetchUnreadMarker(params.chatId)
            .flatMapCompletable { unreadMarkerRepository.storeUnreadMarker(it) }

    data class Params(val chatId: ChatId)
}

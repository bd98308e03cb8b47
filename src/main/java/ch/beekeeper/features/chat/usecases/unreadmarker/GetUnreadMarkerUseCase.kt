package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.Optional
import io.reactivex.Single
import javax.inject.Inject

/**
 * The stored marker of the chat; empty when none is stored.
 */
class GetUnreadMarkerUseCase @Inject constructor(
    private val unreadMarkerRepository: UnreadMarkerRepository,
) : SingleParamsUseCase<GetUnreadMarkerUseCase.Params, Optional<UnreadMarker>>() {

    override fun buildUseCase(params: Params): Single<Optional<UnreadMarker>> =
        unreadMarkerRepository.getUnreadMarker(params.chatId)

    data class Params(val chatId: ChatId)
}

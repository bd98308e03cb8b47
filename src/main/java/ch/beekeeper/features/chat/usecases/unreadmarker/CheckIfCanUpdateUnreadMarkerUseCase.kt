package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * Whether a message read at [Params.timestamp] moves the chat's marker: the marker only moves
 * forward, so an older message (or one of the same time) leaves it.
 */
class CheckIfCanUpdateUnreadMarkerUseCase @Inject constructor(
    private val unreadMarkerRepository: UnreadMarkerRepository,
) : SingleParamsUseCase<CheckIfCanUpdateUnreadMarkerUseCase.Params, Boolean>() {

    override fun buildUseCase(params: Params): Single<Boolean> =
        unreadMarkerRepository.getUnreadMarker(params.chatId).map { stored ->
            val storedTimestamp = stored.value?.lastReadMessageTimestamp
            storedTimestamp == null || params.timestamp.after(storedTimestamp)
        }

    data class Params(val chatId: ChatId, val timestamp: Date)
}

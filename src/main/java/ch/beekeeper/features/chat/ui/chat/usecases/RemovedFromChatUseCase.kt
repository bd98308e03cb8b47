/*
 * Filters the stream of all chat events down to the two kinds that end the current user's access
 * to one chat, and maps each match to Unit.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Emits when the current user is removed from the group chat, or the chat is deleted.
 */
class RemovedFromChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val preferences: UserPreferences,
) : ParamsUseCase<RemovedFromChatUseCase.Params, Observable<Unit>>() {

    /**
     * A removal counts only when the stored user id is in the event's userIds, so removals of
     * other members of the same chat are dropped; events for other chats and events of any other
     * type are dropped as well.
     */
    override fun buildUseCase(params: Params): Observable<Unit> =
        chatRepository.getChatEvents()
            .filter { event ->
                when (event) {
                    is ChatEvent.RemovedFromGroupChat ->
                        event.chatId == params.chatId && preferences.userId in event.userIds

                    is ChatEvent.ChatDeleted -> event.chatId == params.chatId
                    else -> false
                }
            }
            .map { }

    data class Params(val chatId: ChatId)
}

package ch.beekeeper.features.chat.usecases.messages

import ch.beekeeper.features.chat.data.repositories.ChatRepository
import ch.beekeeper.features.chat.usecases.unreadmarker.UpdateUnreadMarkerUseCase
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.ui.domains.user.usecases.GetCurrentUserUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Follows up on a stored incoming message: a message the current user sent (from any device) or
 * already read elsewhere means everything up to it is read, so the chat's unread marker moves to
 * it.
 */
class ProcessIncomingMessageUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val updateUnreadMarkerUseCase: UpdateUnreadMarkerUseCase,
) : CompletableParamsUseCase<ProcessIncomingMessageUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable {
        val message = params.message
        if (message.isInvisible) return Completable.complete()

        return getCurrentUserUseCase().flatMapCompletable { currentUser ->
            val senderUserId = message.senderId?.let(chatRepository::getUserId)
            if (senderUserId == currentUser.id || message.isMarkedAsRead) {
                updateUnreadMarkerUseCase(
                    UpdateUnreadMarkerUseCase.Params(
                        chatId = chatRepository.getChatId(message.chat),
                        stanzaId = message.stanzaId,
                        timestamp = message.timestamp,
                    )
                )
            } else {
                Completable.complete()
            }
        }
    }

    data class Params(val message: MessageDTO)
}

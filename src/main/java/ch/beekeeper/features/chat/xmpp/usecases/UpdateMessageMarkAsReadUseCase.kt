package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * The current user read the message (possibly on another device): it is stored as read.
 */
class UpdateMessageMarkAsReadUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
) : CompletableParamsUseCase<UpdateMessageMarkAsReadUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable = messageRepository.updateMessageMarkAsRead(params.stanzaId)

    data class Params(val stanzaId: String)
}

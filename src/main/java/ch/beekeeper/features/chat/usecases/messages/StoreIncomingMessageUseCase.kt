package ch.beekeeper.features.chat.usecases.messages

import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Stores a message that arrived live, then brings its chat's inbox entry up to date.
 */
class StoreIncomingMessageUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val updateInboxOnNewMessageUseCase: UpdateInboxOnNewMessageUseCase,
) : CompletableParamsUseCase<StoreIncomingMessageUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        Completable.defer { messageRepository.storeMessages(listOf(params.message)) }
            .andThen(updateInboxOnNewMessageUseCase(UpdateInboxOnNewMessageUseCase.Params(params.message)))

    data class Params(val message: MessageDTO)
}

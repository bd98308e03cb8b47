package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Mutes the notifications of the chats for [Params.mutedFor], or unmutes them when it is null.
 */
class MuteUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
) : CompletableParamsUseCase<MuteUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable = inboxRepository.muteChats(params.mutedFor, params.chatIds)

    data class Params(
        val mutedFor: Duration?,
        val chatIds: Collection<ChatId>,
    )
}

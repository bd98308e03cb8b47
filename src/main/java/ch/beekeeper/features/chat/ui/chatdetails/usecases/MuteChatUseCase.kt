/*
 * Mutes or unmutes one chat by handing a single-element list to the repository's list-taking
 * muteChats.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Mutes the chat's notifications for [Params.mutedFor], or unmutes them when it is null.
 */
class MuteChatUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
) : CompletableParamsUseCase<MuteChatUseCase.Params>() {

    /**
     * The duration goes first and the chat is wrapped in a list, matching the repository's
     * argument order.
     */
    override fun buildUseCase(params: Params): Completable = inboxRepository.muteChats(params.mutedFor, listOf(params.chatId))

    data class Params(val chatId: ChatId, val mutedFor: Duration?)
}

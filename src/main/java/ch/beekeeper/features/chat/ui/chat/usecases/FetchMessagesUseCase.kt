/*
 * Waits on the IO dispatcher until the XMPP connection is up, then runs the two repository fetches
 * around one stanza id together and joins their results into one list. The fetches are only
 * subscribed once the connection wait completes, so a wait that fails or never ends leaves the
 * Single without a value, and if either fetch fails the zip fails too.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.xmpp.dto.MessageDTO
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable
import javax.inject.Inject

/**
 * Fetches the messages around one message of a chat, once the chat is connected: up to
 * [Params.limit] messages before it and up to [Params.limit] from it on, oldest first.
 */
class FetchMessagesUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
    private val ioDispatcher: CoroutineDispatcher,
) : SingleParamsUseCase<FetchMessagesUseCase.Params, List<MessageDTO>>() {

    /**
     * A message found in both halves is kept once, in its first position: before [a, b] and from
     * [b, c] give [a, b, c].
     */
    override fun buildUseCase(params: Params): Single<List<MessageDTO>> =
        rxCompletable(ioDispatcher) { xmppConnectionMonitor.waitForConnection().get() }
            .andThen(
                Single.zip(
                    messageRepository.fetchMessagesBefore(params.chatId, params.limit, params.messageStanzaId),
                    messageRepository.fetchMessagesFrom(params.chatId, params.limit, params.messageStanzaId),
                ) { before, from ->
                    (before.data + from.data).distinctBy { it.stanzaId }
                }
            )

    data class Params(val chatId: ChatId, val limit: Int, val messageStanzaId: String)
}

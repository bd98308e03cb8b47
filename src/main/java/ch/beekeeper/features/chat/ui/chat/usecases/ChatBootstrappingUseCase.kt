package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.data.repositories.UnreadMarkerRepository
import ch.beekeeper.features.chat.usecases.unreadmarker.FetchAndStoreUnreadMarkerUseCase
import ch.beekeeper.features.chat.usecases.unreadmarker.GetUnreadMarkerUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingChatMonitor
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.toOptional
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

/**
 * Prepares opening a chat: while connected, the chat's unread marker is fetched anew (showing the
 * chat as loading); then the stored marker tells where the user stopped reading. The chat opens at
 * the last read message when newer messages follow it.
 *
 * Fails with [ChatUnavailableOfflineException] when the chat has no stored message and there is no
 * connection to fetch any.
 */
class ChatBootstrappingUseCase @Inject internal constructor(
    private val messageRepository: MessageRepository,
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
    private val ioDispatcher: CoroutineDispatcher,
    private val loadingChatMonitor: LoadingChatMonitor,
    private val unreadMarkerRepository: UnreadMarkerRepository,
    private val fetchAndStoreUnreadMarkerUseCase: FetchAndStoreUnreadMarkerUseCase,
    private val getUnreadMarkerUseCase: GetUnreadMarkerUseCase,
) : SingleParamsUseCase<ChatBootstrappingUseCase.Params, ChatBootstrappingUseCase.OutputParams>() {

    override fun buildUseCase(params: Params): Single<OutputParams> =
        rxSingle(ioDispatcher) { xmppConnectionMonitor.isConnected }
            .flatMap { isConnected ->
                refreshUnreadMarker(params.chatId, isConnected)
                    .andThen(getUnreadMarkerUseCase(GetUnreadMarkerUseCase.Params(params.chatId)))
                    .zipWith(messageRepository.getNewestMessage(params.chatId).toOptional()) { unreadMarker, newestMessage ->
                        if (newestMessage.value == null && !isConnected) {
                            throw ChatUnavailableOfflineException(params.chatId)
                        }
                        OutputParams(
                            initialStanzaId = unreadMarker.value?.lastReadMessageStanzaId
                                ?.takeIf { it != newestMessage.value?.stanzaId },
                            unreadMarker = unreadMarker.value,
                        )
                    }
            }

    /**
     * A marker that cannot be fetched leaves the stored one; opening the chat goes on.
     */
    private fun refreshUnreadMarker(chatId: ChatId, isConnected: Boolean): Completable =
        if (isConnected) {
            fetchAndStoreUnreadMarkerUseCase(FetchAndStoreUnreadMarkerUseCase.Params(chatId))
                .compose(loadingChatMonitor.loadingTransformer(chatId, LoadingChatMonitor.LoadingDirection.BOTTOM))
                .doOnError { Logging.exception(it) }
                .onErrorResumeNext { unreadMarkerRepository.getUnreadMarker(chatId).ignoreElement() }
        } else {
            Completable.complete()
        }

    data class Params(val chatId: ChatId)

    /**
     * [initialStanzaId] is the message to open the chat at (null: at the newest message).
     */
    data class OutputParams(
        val initialStanzaId: String?,
        val unreadMarker: UnreadMarker?,
    )

    class ChatUnavailableOfflineException(chatId: ChatId) : Exception("Chat $chatId has no stored messages and no connection")
}

package ch.beekeeper.features.chat.usecases.inbox

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.models.UnreadMarker
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.usecases.unreadmarker.StoreUnreadMarkerUseCase
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Stores a page of inbox items fetched from the server. REPLACE makes the folder exactly these
 * items (the first page of a full load); APPEND adds or updates them (later pages, changes).
 * Chats without unread messages are read up to their last message, which becomes their unread
 * marker.
 */
class SaveInboxUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val storeUnreadMarkerUseCase: StoreUnreadMarkerUseCase,
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
) : CompletableParamsUseCase<SaveInboxUseCase.Params>() {

    enum class Mode {
        REPLACE,
        APPEND,
    }

    override fun buildUseCase(params: Params): Completable {
        val sessionId = xmppConnectionMonitor.sessionId.orEmpty()
        val store = when (params.mode) {
            Mode.REPLACE -> inboxRepository.replaceInbox(params.chats, params.archive, sessionId)
            Mode.APPEND -> inboxRepository.appendInbox(params.chats, sessionId)
        }
        val readMarkers = params.chats
            .filter { it.unreadMessageCount == 0 }
            .mapNotNull { item ->
                (item.lastMessageStanzaId ?: item.snippetStanzaId)?.let { UnreadMarker(item.chatId, it, item.updated) }
            }
        return store.andThen(storeUnreadMarkerUseCase(StoreUnreadMarkerUseCase.Params(readMarkers)))
    }

    data class Params(
        val chats: List<InboxItem>,
        val archive: Boolean,
        val mode: Mode,
    )
}

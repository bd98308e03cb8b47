package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.features.chat.workers.sync.ChatSyncStarterV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Syncs the chats each time the chat connection is (re)established, since messages and inbox
 * changes may have been missed while it was down.
 */
class ChatsSyncTrigger @Inject constructor(
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
    private val chatSyncStarterV2: ChatSyncStarterV2,
    private val mainScope: CoroutineScope,
) {

    private var job: Job? = null

    /**
     * Starts following the connection; a second call does nothing.
     */
    @Synchronized
    fun start() {
        if (job?.isActive == true) return
        job = mainScope.launch {
            xmppConnectionMonitor.xmppState
                .distinctUntilChanged()
                .filter { state -> state.isConnected }
                .collect { chatSyncStarterV2.start() }
        }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }
}

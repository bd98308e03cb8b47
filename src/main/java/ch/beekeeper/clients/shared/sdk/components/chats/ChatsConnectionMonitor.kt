/*
 * Derives a single chats connection state from app foreground changes, the XMPP state and retry
 * countdown, network connectivity and inbox sync state. Any emission from those sources triggers a
 * recomputation. The recomputation reads each monitor's current values rather than the emitted
 * item. The result is published through a StateFlow that starts at WaitingForConnection, and
 * recomputation runs on the IO scope for as long as that scope is active.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleObserverType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class ChatsConnectionMonitor(
    appLifecycleObserver: AppLifecycleObserverType,
    coroutinesScopeProvider: CoroutinesScopeProviderType,
    private val xmppConnectionMonitor: XMPPConnectionMonitorType,
    private val networkMonitor: ConnectionMonitorType,
    private val inboxSyncMonitor: InboxSyncMonitorType,
) : ChatsConnectionMonitorType {

    private val scope by lazy { coroutinesScopeProvider.ioScope }
    private val _state = MutableStateFlow<ChatsConnectionMonitorType.State>(
        value = ChatsConnectionMonitorType.State.WaitingForConnection,
    )

    override val stateChanges: StateFlow<ChatsConnectionMonitorType.State>
        get() = _state.asStateFlow()

    init {
        // Emitted values are discarded, because the merged flow only signals that something
        // changed. A new input therefore needs its flow added here and its value read in
        // calculateNewState.
        merge(
            appLifecycleObserver.appForegroundStateChanges,
            xmppConnectionMonitor.secondsToRetry,
            xmppConnectionMonitor.xmppState,
            networkMonitor.connectivityState,
            inboxSyncMonitor.stateChanges,
        ).onEach {
            updateState()
        }.launchIn(scope)
    }

    private fun isNetworkConnected() = networkMonitor.isConnected

    private val xmppState get() = xmppConnectionMonitor.currentXmppState

    private fun isXmppConnected() = xmppState.isConnected

    private val xmppFailedToConnect get() = xmppState == XMPPConnectionMonitorType.XMPPState.CONNECTION_ERROR

    private fun updateState() {
        _state.value = calculateNewState()
    }

    /**
     * Branches are checked from top to bottom, so with XMPP connected the sync status decides the
     * result before network status is considered. For example, with XMPP not connected and in
     * CONNECTION_ERROR, the network up and secondsToRetry at 5, the result is ConnectionError(5).
     */
    private fun calculateNewState(): ChatsConnectionMonitorType.State =
        when {
            isXmppConnected() && inboxSyncMonitor.isSyncedFromUserPerspective() ->
                ChatsConnectionMonitorType.State.Synced

            isXmppConnected() && inboxSyncMonitor.isSyncing() ->
                ChatsConnectionMonitorType.State.Synchronizing

            xmppFailedToConnect && isNetworkConnected() ->
                ChatsConnectionMonitorType.State.ConnectionError(secondsToRetry = xmppConnectionMonitor.secondsToRetry.value)

            !isXmppConnected() && isNetworkConnected() ->
                ChatsConnectionMonitorType.State.WaitingForConnection

            !isXmppConnected() && !isNetworkConnected() ->
                ChatsConnectionMonitorType.State.NoNetwork

            else ->
                ChatsConnectionMonitorType.State.WaitingForConnection
        }
}

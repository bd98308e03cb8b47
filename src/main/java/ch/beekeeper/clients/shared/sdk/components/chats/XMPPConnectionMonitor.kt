/*
 * Tracks the XMPP chat connection from session updates and exposes it as observable state.
 * updateSessionState is the single input. It drops disconnects from sessions older than the latest
 * one, stores the details and sets isConnected. It then emits retry seconds, connectivity and XMPP
 * state through StateFlows, and marks the inbox out of sync on any loss. lastDisconnectedTime is a
 * monotonic timestamp that is reset on a drop from CONNECTED and on a return to foreground while
 * disconnected. Actions registered for restored or lost connectivity run on each value of
 * connectivityChanges, which is collected in the app main scope from construction.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType.XMPPSessionDetails
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType.XMPPState
import ch.beekeeper.clients.shared.sdk.components.logging.logInfo
import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleObserverType
import com.github.kittinunf.result.Result
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class XMPPConnectionMonitor(
    appLifecycleObserver: AppLifecycleObserverType,
    coroutinesScopeProvider: CoroutinesScopeProviderType,
    override val clock: Clock,
    private val networkConnectionMonitor: ConnectionMonitorType,
    private val inboxSyncMonitor: InboxSyncMonitorType,
) : XMPPConnectionMonitorType {

    /**
     * Set in updateSessionState before the state handlers run, so during those handlers it already
     * reflects the new state while currentXmppState still holds the previous one.
     */
    override var isConnected: Boolean = false

    /**
     * Starts at construction and is only meaningful against other clock.monotonicTime() readings,
     * not wall-clock time.
     */
    override var lastDisconnectedTime: Long = clock.monotonicTime()

    private var isInForeground: Boolean = false

    private var latestSessionDetails: XMPPSessionDetails? = null

    /**
     * Actions are never removed and run in registration order each time connectivityChanges yields
     * true.
     */
    private val runOnConnectionRestored = mutableListOf<() -> Unit>()

    private val runOnConnectionLost = mutableListOf<() -> Unit>()

    private val scope: CoroutineScope by lazy { coroutinesScopeProvider.appMainScope }

    /**
     * Null unless the latest update was CONNECTION_ERROR carrying a retry delay.
     */
    private val _secondToRetry: MutableStateFlow<Int?> = MutableStateFlow(null)
    override val secondsToRetry: StateFlow<Int?>
        get() = _secondToRetry.asStateFlow()

    private val _xmppState: MutableStateFlow<XMPPState> = MutableStateFlow(XMPPState.DISCONNECTED)
    override val xmppState: Flow<XMPPState>
        get() = _xmppState.asStateFlow()

    override val currentXmppState: XMPPState
        get() = _xmppState.value

    /**
     * Resets the disconnected time only on a background-to-foreground change while disconnected;
     * repeated true values or going to background just update the flag.
     */
    private fun setInForeground(value: Boolean) {
        val isForegroundStateChanged = this.isInForeground != value
        this.isInForeground = value

        if (isForegroundStateChanged && value && isConnected.not()) {
            resetDisconnectedTime()
        }
    }

    /**
     * True only after a CONNECTED update, false after DISCONNECTED or CONNECTION_ERROR.
     */
    private val _connectivityState: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
    override val connectivityState: StateFlow<Boolean>
        get() = _connectivityState.asStateFlow()

    init {
        appLifecycleObserver
            .appForegroundStateChanges
            .onEach { inForeground ->
                setInForeground(inForeground)
            }
            .launchIn(scope)

        coroutinesScopeProvider.appMainScope.launch {
            // Runs the registered actions whenever connectivity is restored or lost
            connectivityChanges.collect { connected ->
                if (connected) {
                    runOnConnectionRestored.forEach { it() }
                } else {
                    runOnConnectionLost.forEach { it() }
                }
            }
        }
    }

    override fun runOnConnectionRestored(action: () -> Unit) {
        runOnConnectionRestored.add(action)
    }

    override fun runOnConnectionLost(action: () -> Unit) {
        this.runOnConnectionLost.add(action)
    }

    override val sessionId: String?
        get() = latestSessionDetails?.sessionId

    /**
     * Fails at once when the device has no network; otherwise delegates to the two-argument
     * waitForConnection with null and a 15 second timeout.
     */
    override suspend fun waitForConnection(): Result<Unit, Throwable> {
        if (networkConnectionMonitor.isConnected) {
            return super.waitForConnection(
                null,
                WAIT_FOR_CONNECTION_DEFAULT_TIMEOUT
            )
        }

        val timeoutException = ConnectionMonitorType.TimeoutException(
            "XMPP session cannot be established, because the device is not connected to the internet."
        )

        return Result.failure(timeoutException)
    }

    /**
     * A stale disconnect is dropped before any field changes, so it cannot overwrite the details
     * of a newer session.
     */
    override fun updateSessionState(xmppSessionDetails: XMPPSessionDetails) {
        if (isDisconnectFromOldSession(xmppSessionDetails)) {
            logInfo("Ignoring termination of old XMPP connection.")
            return
        }

        latestSessionDetails = xmppSessionDetails
        isConnected = xmppSessionDetails.state == XMPPState.CONNECTED
        when (xmppSessionDetails.state) {
            XMPPState.CONNECTED -> onConnected()
            XMPPState.DISCONNECTED -> onDisconnected()
            XMPPState.CONNECTION_ERROR -> onConnectionFailed(xmppSessionDetails.secondsToRetry)
        }
    }

    private fun onConnected() {
        _secondToRetry.tryEmit(null)
        _connectivityState.tryEmit(true)
        _xmppState.tryEmit(XMPPState.CONNECTED)
    }

    private fun onDisconnected() {
        // Must run before _xmppState is emitted, because it reads the previous state to detect a
        // drop from CONNECTED.
        resetDisconnectedTimeIfCurrentlyConnected()

        inboxSyncMonitor.updateSyncState(InboxSyncMonitorType.SyncState.OUT_OF_SYNC)
        _connectivityState.tryEmit(false)
        _xmppState.tryEmit(XMPPState.DISCONNECTED)
        _secondToRetry.tryEmit(null)
    }

    private fun onConnectionFailed(secondsToRetry: Int?) {
        resetDisconnectedTimeIfCurrentlyConnected()

        // For example, secondsToRetry 30 emits 30, while null clears any earlier countdown.
        _secondToRetry.tryEmit(secondsToRetry)
        inboxSyncMonitor.updateSyncState(InboxSyncMonitorType.SyncState.OUT_OF_SYNC)
        _connectivityState.tryEmit(false)
        _xmppState.tryEmit(XMPPState.CONNECTION_ERROR)
    }

    /*
    This method ignores any disconnection from sessions older than the latest one.
     */
    private fun isDisconnectFromOldSession(xmppSessionDetails: XMPPSessionDetails): Boolean {
        return xmppSessionDetails.let {
            // Example: the latest session is id A created at 200, and a DISCONNECTED update
            // arrives for id B created at 100; it is ignored. If B was created at 300 instead, or
            // the id matched A, the update is applied. With no latest session the bound is 0, so
            // no update with a non-negative creation time is ignored.
            !it.state.isConnected && it.sessionId != latestSessionDetails?.sessionId && it.creationTime < (latestSessionDetails?.creationTime ?: 0L)
        }
    }

    private fun resetDisconnectedTimeIfCurrentlyConnected() {
        // Example: CONNECTED to CONNECTION_ERROR resets the time, but CONNECTION_ERROR to
        // DISCONNECTED keeps the earlier time of the first drop.
        if (currentXmppState.isConnected) {
            resetDisconnectedTime()
        }
    }

    private fun resetDisconnectedTime() {
        lastDisconnectedTime = clock.monotonicTime()
    }

    companion object {
        private val WAIT_FOR_CONNECTION_DEFAULT_TIMEOUT = 15.seconds
    }
}

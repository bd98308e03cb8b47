/*
 * Turns the platform's connection callback into a state flow of the device's connection. The
 * platform calls onConnectionChanged, which stamps the time of a drop and then sets the flow's
 * value. A collector started on the app main scope watches the flow's changes and runs the
 * registered lost or restored actions. The state that holds when that collector starts is not
 * reported as a change.
 */
package ch.beekeeper.clients.shared.sdk.components.network

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * [ConnectionMonitorType] of the device's network, fed by the platform's
 * [NetworkConnectionMonitor]. The registered actions run on the app's main scope when the
 * connection state changes.
 */
class NetworkConnectionObserver(
    private val networkConnectionMonitor: NetworkConnectionMonitor,
    coroutinesScopeProvider: CoroutinesScopeProviderType,
    override val clock: Clock,
) : ConnectionMonitorType {

    /**
     * Seeded from the platform monitor so that isConnected is already right before the first
     * callback arrives. A StateFlow ignores a value equal to the current one.
     */
    private val _connectivityState = MutableStateFlow(networkConnectionMonitor.isConnected)

    /**
     * Exposed read-only, so only onConnectionChanged can change the state.
     */
    override val connectivityState: StateFlow<Boolean>
        get() = _connectivityState.asStateFlow()

    override val isConnected: Boolean
        get() = _connectivityState.value

    /**
     * Starts at construction time, so before any drop it holds the moment the observer was
     * created.
     */
    override var lastDisconnectedTime: Long = clock.monotonicTime()

    /**
     * Copy-on-write lists let actions be added from any thread while the collector iterates them.
     */
    private val actionsOnConnectionRestored = CopyOnWriteArrayList<() -> Unit>()

    private val actionsOnConnectionLost = CopyOnWriteArrayList<() -> Unit>()

    init {
        connectivityChanges
            .onEach { connected ->
                val actions = if (connected) actionsOnConnectionRestored else actionsOnConnectionLost
                // Actions run in registration order inside the collector's coroutine.
                actions.forEach { it() }
            }
            .launchIn(coroutinesScopeProvider.appMainScope)

        // The platform monitor calls back at once with its current state, then on each report.
        networkConnectionMonitor.onConnectionChanged = ::onConnectionChanged
    }

    /**
     * Registering does not run the action at once, even when the connection is already up. It
     * waits for the next change.
     */
    override fun runOnConnectionRestored(action: () -> Unit) {
        actionsOnConnectionRestored.add(action)
    }

    override fun runOnConnectionLost(action: () -> Unit) {
        actionsOnConnectionLost.add(action)
    }

    private fun onConnectionChanged(connected: Boolean) {
        // Only an up-to-down transition stamps the time, so a repeated down report keeps the time
        // of the first drop. Example: reports true, false, false stamp the time only at the first
        // false.
        if (_connectivityState.value && !connected) {
            lastDisconnectedTime = clock.monotonicTime()
        }
        // Set after the stamp, so a collector that sees false finds lastDisconnectedTime already
        // updated.
        _connectivityState.value = connected
    }
}

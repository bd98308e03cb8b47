/*
 * Wraps an injected ConnectionMonitorType and forwards the clock, the connection state, the state
 * flow and callback registration to it. SDK code can then depend on this one core-scoped instance.
 * lastDisconnectedTime is the exception: it is copied once at construction, and later writes stay
 * here without reaching the wrapped monitor.
 */
package ch.beekeeper.sdk.core.network

import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * SDK services should use this service to obtain connectivity information.
 */
@CoreScope
class ConnectivityService @Inject constructor(
    private val networkConnectionObserver: ConnectionMonitorType,
) : ConnectionMonitorType {

    override val clock: Clock
        get() = networkConnectionObserver.clock

    override val isConnected: Boolean
        get() = networkConnectionObserver.isConnected

    override val connectivityState: Flow<Boolean>
        get() = networkConnectionObserver.connectivityState

    // Starts from the observer's value but is tracked locally afterwards
    override var lastDisconnectedTime: Long = networkConnectionObserver.lastDisconnectedTime

    /**
     * When the action runs, and how often, is up to the wrapped monitor.
     */
    override fun runOnConnectionRestored(action: () -> Unit) {
        networkConnectionObserver.runOnConnectionRestored(action)
    }

    override fun runOnConnectionLost(action: () -> Unit) {
        networkConnectionObserver.runOnConnectionLost(action)
    }
}

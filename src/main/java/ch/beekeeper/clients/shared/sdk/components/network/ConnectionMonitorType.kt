package ch.beekeeper.clients.shared.sdk.components.network

import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import com.github.kittinunf.result.Result
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Watches one connection (the device's network, the chat server ...).
 */
interface ConnectionMonitorType {

    val clock: Clock

    val isConnected: Boolean

    /**
     * The current connection state first, then each state it takes.
     */
    val connectivityState: Flow<Boolean>

    /**
     * [Clock.monotonicTime] of the last time the connection was lost.
     */
    var lastDisconnectedTime: Long

    /**
     * Only the changes of [connectivityState]: the state at the time of collecting is skipped, and
     * so are repeats of the same state.
     */
    val connectivityChanges: Flow<Boolean>
        get() = connectivityState.distinctUntilChanged().drop(1)

    /**
     * [action] runs each time the connection comes back.
     */
    fun runOnConnectionRestored(action: () -> Unit)

    /**
     * [action] runs each time the connection is lost.
     */
    fun runOnConnectionLost(action: () -> Unit)

    /**
     * Suspends until the connection is up; returns at once when it is up already.
     */
    suspend fun awaitConnection() {
        if (!isConnected) {
            connectivityState.first { connected -> connected }
        }
    }

    /**
     * Waits for the connection as [awaitConnection] does, but at most [timeout] (no limit when
     * null). A wait that runs out ends in a [TimeoutException] carrying [timeoutMessage].
     */
    suspend fun waitForConnection(
        timeoutMessage: String? = null,
        timeout: Duration? = null,
    ): Result<Unit, Throwable> {
        if (timeout == null) {
            awaitConnection()
            return Result.success(Unit)
        }
        return withTimeoutOrNull(timeout) { awaitConnection() }
            ?.let { Result.success(Unit) }
            ?: Result.failure(TimeoutException(timeoutMessage ?: "No connection within $timeout."))
    }

    class TimeoutException(message: String) : Exception(message)
}

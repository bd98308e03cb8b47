/*
 * Declares the XMPP monitor contract on top of the general connection monitor: state and retry
 * flows, the current session id, a waiting call, and updateSessionState as the single input.
 * XMPPSessionDetails is the value passed to updateSessionState. Its factories build either a fresh
 * connected session or a disconnected update that keeps an existing id and creation time.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.utils.UUIDUtils
import ch.beekeeper.clients.shared.sdk.utils.clock.SystemTime
import com.github.kittinunf.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface XMPPConnectionMonitorType : ConnectionMonitorType {

    val currentXmppState: XMPPState

    val secondsToRetry: StateFlow<Int?>

    val xmppState: Flow<XMPPState>

    val sessionId: String?

    suspend fun waitForConnection(): Result<Unit, Throwable>

    fun updateSessionState(xmppSessionDetails: XMPPSessionDetails)

    enum class XMPPState {
        CONNECTED,
        DISCONNECTED,
        CONNECTION_ERROR;

        val isConnected: Boolean
            get() {
                return this == CONNECTED
            }
    }

    data class XMPPSessionDetails(
        val sessionId: String? = null,
        val creationTime: Long = 0L,
        val state: XMPPState = XMPPState.DISCONNECTED,
        val secondsToRetry: Int? = null
    ) {
        companion object {
            /**
             * All defaults apply: null id, creation time 0 and the DISCONNECTED state.
             */
            val EMPTY = XMPPSessionDetails()

            fun createNewSession(): XMPPSessionDetails {
                // New sessions get a random id and a SystemTime creation time, which is compared
                // against later updates to spot stale disconnects.
                return XMPPSessionDetails(
                    sessionId = UUIDUtils.generate(),
                    creationTime = SystemTime.get(),
                    state = XMPPState.CONNECTED
                )
            }

            /**
             * Keeping the original id and creation time lets the monitor recognise, and ignore, a
             * disconnect from a session older than its latest one.
             */
            fun disconnectedSession(sessionId: String, creationTime: Long) = XMPPSessionDetails(
                sessionId = sessionId,
                creationTime = creationTime
            )
        }
    }
}

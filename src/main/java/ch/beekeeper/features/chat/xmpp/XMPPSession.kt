/*
 * Owns one Smack TCP connection for one user. The constructor only configures the connection,
 * reconnection and pings; connect must be called afterwards to connect and log in. State changes
 * reach the listener set by setConnectionListener asynchronously on the session's own scope,
 * tagged with its creation time. Reconnection failures, ping failures and rejected credentials
 * each go to their own listener. After destroy, every callback checks the destroyed flag and stays
 * silent, and the connection is closed.
 */
package ch.beekeeper.features.chat.xmpp

import android.os.SystemClock
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType.XMPPState
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.clients.shared.sdk.utils.performance.transactions.ConnectToXMPP
import ch.beekeeper.features.chat.xmpp.stanzas.ChatStanzaProviders
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.ping.PingManager

/**
 * One XMPP connection of the current user to the chat server, with its keep-alive ping and
 * automatic reconnection. The session reports its state changes to the connection listener, and
 * tells the timeout listener when the server stops answering pings.
 */
class XMPPSession(
    host: String,
    port: Int,
    domain: String,
    username: String,
    password: String,
    resource: String,
    enableSSLByDefault: Boolean,
    private val timeoutListener: XMPPTimeoutListener,
    ioDispatcher: CoroutineDispatcher,
    private val performanceTracking: PerformanceTrackingServiceType,
) {

    /**
     * Assigned once in init and the same instance for the session's whole life.
     */
    val connection: XMPPTCPConnection

    /**
     * With a SupervisorJob, a failing listener call does not cancel the scope, so later state
     * notifications are still delivered until destroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)
    /**
     * Boot-relative, like the session details the service creates, so both name the same session.
     */
    private val creationTime = SystemClock.elapsedRealtime()

    /**
     * Set on the caller's thread and read on Smack's threads. A state change while this is null is
     * dropped and not replayed, so set it before connect.
     */
    @Volatile
    private var connectionListener: ((XMPPConnectionMonitorType.XMPPSessionDetails) -> Unit)? = null

    @Volatile
    private var authenticationErrorListener: (() -> Unit)? = null

    @Volatile
    private var reconnectionFailedListener: ((Exception) -> Unit)? = null

    /**
     * Every callback checks this, including notifications already queued on the scope, so nothing
     * is reported once destroy started.
     */
    @Volatile
    private var destroyed = false

    init {
        // Done on every construction, before the connection is built.
        ChatStanzaProviders.register()

        // A required security mode makes connecting fail without TLS. ifpossible uses TLS when the
        // server offers it and falls back otherwise.
        val configuration = XMPPTCPConnectionConfiguration.builder()
            .setHost(host)
            .setPort(port)
            .setXmppDomain(domain)
            .setUsernameAndPassword(username, password)
            .setResource(resource)
            .setSecurityMode(if (enableSSLByDefault) SecurityMode.required else SecurityMode.ifpossible)
            .setConnectTimeout(XMPPConfig.CONNECTION_TIMEOUT.inWholeMilliseconds.toInt())
            .setSendPresence(true)
            .build()

        connection = XMPPTCPConnection(configuration).apply {
            // Applies to every blocking request on this connection. When it expires Smack throws
            // NoResponseException, which ChatActions turns into XMPPTimeoutException.
            replyTimeout = XMPPConfig.DEFAULT_REPLY_TIMEOUT.inWholeMilliseconds
            // Added before connect, so the first authenticated callback is not missed.
            addConnectionListener(StateListener())
        }

        ReconnectionManager.getInstanceFor(connection).apply {
            // After an unexpected drop, Smack reconnects on its own. A successful attempt logs in
            // again, and StateListener reports CONNECTED again.
            enableAutomaticReconnection()
            addReconnectionListener(object : ReconnectionListener {
                // The countdown before each attempt is not reported.
                override fun reconnectingIn(seconds: Int) = Unit

                // Only failed attempts are forwarded, and never after destroy.
                override fun reconnectionFailed(e: Exception) {
                    if (!destroyed) reconnectionFailedListener?.invoke(e)
                }
            })
        }

        PingManager.getInstanceFor(connection).apply {
            // The interval is in whole seconds.
            pingInterval = XMPPConfig.PING_INTERVAL.inWholeSeconds.toInt()
            // Only reported: the session does not close or reconnect itself when a ping fails.
            registerPingFailedListener {
                if (!destroyed) timeoutListener.onPingTimeout()
            }
        }
    }

    fun setConnectionListener(listener: (XMPPConnectionMonitorType.XMPPSessionDetails) -> Unit) {
        connectionListener = listener
    }

    fun setAuthenticationErrorListener(listener: () -> Unit) {
        authenticationErrorListener = listener
    }

    fun setReconnectionFailedListener(listener: (Exception) -> Unit) {
        reconnectionFailedListener = listener
    }

    /**
     * Connects and logs in, blocking until both are done. Invalid credentials are reported to the
     * authentication error listener; every failure is thrown as [XMPPException].
     */
    fun connect() {
        // Every path through this method finishes the transaction started here, with Ok or with
        // the error.
        performanceTracking.startTransaction(ConnectToXMPP)
        try {
            performanceTracking.startSubSpan(ConnectToXMPP, ConnectToXMPP.Establishing)
            connection.connect()
            performanceTracking.finishSubSpan(ConnectToXMPP, ConnectToXMPP.Establishing)

            performanceTracking.startSubSpan(ConnectToXMPP, ConnectToXMPP.Authenticating)
            // Login runs only after the socket is connected. A failure in either step skips the
            // rest of the try.
            connection.login()
            performanceTracking.finishSubSpan(ConnectToXMPP, ConnectToXMPP.Authenticating)
            performanceTracking.finishTransaction(ConnectToXMPP, PerformanceSpanStatusType.Ok)
        } catch (e: Exception) {
            performanceTracking.finishTransaction(ConnectToXMPP, PerformanceSpanStatusType.InternalError(e))
            // The server rejected the credentials; the listener hears of it before the exception
            // is thrown.
            if (e is SASLErrorException) authenticationErrorListener?.invoke()
            // The check matches this package's XMPPException, not Smack's class of the same name,
            // so Smack exceptions are wrapped with a "Could not connect to XMPP" message.
            throw e as? XMPPException ?: XMPPException("Could not connect to XMPP: ${e.message}", e)
        }
    }

    /**
     * Throws [XMPPNotConnectedException] unless the session is connected and logged in.
     */
    fun assertConnected(operation: String) {
        // A destroyed session counts as not connected even while its socket is still closing. A
        // connected but not yet authenticated session also counts as not connected.
        if (destroyed || !connection.isConnected || !connection.isAuthenticated) {
            throw XMPPNotConnectedException(operation)
        }
    }

    /**
     * Stops reconnecting and pinging, drops the listeners and closes the connection.
     */
    fun destroy() {
        // Set before anything else, so callbacks racing with the teardown already see it and stay
        // silent.
        destroyed = true
        connectionListener = null
        authenticationErrorListener = null
        reconnectionFailedListener = null
        // Stopped before the disconnect below, so no reconnection attempt follows the teardown.
        ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection()
        // A non-positive interval turns Smack's periodic ping off.
        PingManager.getInstanceFor(connection).pingInterval = -1
        // Drops state notifications that are still pending.
        scope.cancel()
        connection.disconnect()
    }

    /**
     * The listener is read once, so a listener that is cleared meanwhile still gets this
     * notification, unless destroyed is set by the time it runs.
     */
    private fun notifyState(state: XMPPState) {
        val listener = connectionListener ?: return
        val details = XMPPConnectionMonitorType.XMPPSessionDetails(creationTime = creationTime, state = state)
        // Runs off Smack's thread, so a slow listener does not hold up the connection. destroyed
        // is checked again because the coroutine may run after destroy.
        scope.launch { if (!destroyed) listener(details) }
    }

    /**
     * Handles only three callbacks and ignores the rest: e.g. an error close becomes
     * CONNECTION_ERROR and a normal close becomes DISCONNECTED.
     */
    private inner class StateListener : ConnectionListener {
        /**
         * The resumed flag is ignored, so a resumed stream also reports CONNECTED.
         */
        override fun authenticated(connection: XMPPConnection, resumed: Boolean) = notifyState(XMPPState.CONNECTED)

        override fun connectionClosed() = notifyState(XMPPState.DISCONNECTED)

        override fun connectionClosedOnError(e: Exception) = notifyState(XMPPState.CONNECTION_ERROR)
    }
}

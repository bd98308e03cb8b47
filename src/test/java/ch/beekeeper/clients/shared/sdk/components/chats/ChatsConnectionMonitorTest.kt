/*
 * Drives the real network observer, inbox sync monitor, XMPP session monitor and chats bar monitor
 * through fakes of the platform network, app lifecycle and clock, and reads the bar state after
 * each step. Input enters at three points: platformNetwork.report for connectivity,
 * xmpp.updateSessionState for sessions and inbox.updateSyncState for the sync. The monitors must
 * be built in the order shown, because each takes the earlier ones as constructor arguments. Under
 * runTest, launched coroutines only start on runCurrent or a time advance, so those calls decide
 * what a waiter or collector has seen.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import android.app.Application
import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProvider
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType.SyncState
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType.XMPPSessionDetails
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType.XMPPState
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ChatsConnectionState
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCase
import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionObserver
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleListenerType
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleObserver
import com.github.kittinunf.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The state of the chats connection bar, worked out from the device network, the XMPP session and
 * the inbox sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatsConnectionMonitorTest {

    /**
     * The unconfined dispatcher starts work launched in these scopes at once on the calling
     * thread, so the first two tests can read the state right after each input without driving a
     * scheduler. The SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scopes = object : CoroutinesScopeProvider {
        override val appMainScope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
        override val ioScope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
    }
    /**
     * Only the monotonic time moves: a test sets now, and the second test gets that value back as
     * the disconnection time.
     */
    private val clock = object : Clock {
        var now = 1_000L
        override fun date() = LocalDateTime(2024, 5, 1, 8, 30)
        override fun monotonicTime() = now
    }
    private val platformNetwork = object : NetworkConnectionMonitor {
        override var isConnected = false
        override var onConnectionChanged: (Boolean) -> Unit = {}
            set(value) {
                field = value
                // Calling a newly set callback with the current value gives a subscriber the
                // present connectivity at once, which is how the first test sees NoNetwork before
                // any report.
                value(isConnected)
            }

        fun report(connected: Boolean) {
            isConnected = connected
            onConnectionChanged(connected)
        }
    }
    /**
     * Nothing here invokes the stored callback, so no app state change reaches the observers in
     * these tests.
     */
    private val lifecycle = object : AppLifecycleListenerType {
        override var onAppStateChanged: (state: AppLifecycleListenerType.AppLifecycleState) -> Unit = {}
    }
    private val appLifecycleObserver = AppLifecycleObserver(lifecycle)
    private val network = NetworkConnectionObserver(platformNetwork, scopes, clock)
    private val inbox = InboxSyncMonitor()
    private val xmpp = XMPPConnectionMonitor(appLifecycleObserver, scopes, clock, network, inbox)
    private val chats = ChatsConnectionMonitor(appLifecycleObserver, scopes, xmpp, network, inbox)

    private val state get() = chats.stateChanges.value

    @Test
    fun `the bar follows the network, the session and the inbox sync`() {
        assertEquals(ChatsConnectionMonitorType.State.NoNetwork, state)

        platformNetwork.report(true)
        assertEquals(ChatsConnectionMonitorType.State.WaitingForConnection, state)

        // The retry delay of the failed session is passed unchanged into the bar state.
        xmpp.updateSessionState(XMPPSessionDetails("a", 10, XMPPState.CONNECTION_ERROR, secondsToRetry = 30))
        assertEquals(ChatsConnectionMonitorType.State.ConnectionError(secondsToRetry = 30), state)

        xmpp.updateSessionState(XMPPSessionDetails("b", 20, XMPPState.CONNECTED))
        inbox.updateSyncState(SyncState.STARTED)
        assertEquals(ChatsConnectionMonitorType.State.Synchronizing, state)

        inbox.updateSyncState(SyncState.FIRST_INBOX_PAGE_READY)
        assertEquals(ChatsConnectionMonitorType.State.Synced, state)
    }

    @Test
    fun `only the latest session can end the connection`() {
        platformNetwork.report(true)
        val lost = mutableListOf<Long>()
        // The callback reads lastDisconnectedTime when it runs, so the recorded value shows that
        // this time is set before the callbacks fire.
        xmpp.runOnConnectionLost { lost += xmpp.lastDisconnectedTime }
        xmpp.updateSessionState(XMPPSessionDetails("new", 2_000, XMPPState.CONNECTED))
        inbox.updateSyncState(SyncState.SYNCED)

        // A disconnect for a session id other than the current one is ignored: the bar stays
        // synced and no callback runs.
        xmpp.updateSessionState(XMPPSessionDetails.disconnectedSession("old", 1_000))
        assertEquals(ChatsConnectionMonitorType.State.Synced, state)
        assertTrue(lost.isEmpty())

        clock.now = 5_000
        // Ending the current session at monotonic time 5_000 drops the bar back to waiting, since
        // the network is still up. It also resets the inbox to out of sync and runs the callback
        // exactly once.
        xmpp.updateSessionState(XMPPSessionDetails.disconnectedSession("new", 2_000))
        assertEquals(ChatsConnectionMonitorType.State.WaitingForConnection, state)
        assertEquals(SyncState.OUT_OF_SYNC, inbox.state)
        assertEquals(listOf(5_000L), lost)
    }

    @Test
    fun `waiting for the session fails at once without network and ends when the session connects`() = runTest {
        val offline = xmpp.waitForConnection()
        assertTrue((offline as Result.Failure).error is ConnectionMonitorType.TimeoutException)

        platformNetwork.report(true)
        var waited: Result<Unit, Throwable>? = null
        // runCurrent lets the launched wait start and suspend before the session connects, so its
        // success comes from the later connection.
        val waiting = launch { waited = xmpp.waitForConnection() }
        runCurrent()
        xmpp.updateSessionState(XMPPSessionDetails("a", 10, XMPPState.CONNECTED))
        waiting.join()
        assertTrue(waited is Result.Success)
    }

    @Test
    fun `a synced bar hides itself two seconds later`() = runTest {
        platformNetwork.report(true)
        xmpp.updateSessionState(XMPPSessionDetails("a", 10, XMPPState.CONNECTED))
        val states = mutableListOf<ChatsConnectionState>()
        val collecting = launch { ObserveChatsConnectionUseCase(chats)().take(3).toList(states) }
        runCurrent()

        inbox.updateSyncState(SyncState.SYNCED)
        runCurrent()
        // 1_999 ms is just under two seconds, so only the waiting and synced values have arrived.
        advanceTimeBy(1_999)
        runCurrent()
        assertEquals(listOf(ChatsConnectionState.WaitingForConnection, ChatsConnectionState.Synced), states)

        // The total of 2_001 ms passes the two-second mark, so the third value, Hidden, arrives
        // and take(3) lets the collector finish.
        advanceTimeBy(2)
        collecting.join()
        assertEquals(ChatsConnectionState.Hidden, states.last())
    }
}

/*
 * Tests two sync pieces with real objects. One is SyncBackOffConfiguration's retry decision,
 * driven by a hand-made network monitor. The other is InboxRepository writing inbox pages into the
 * Realm test database. Network lets a test change connectivity between calls on the same instance,
 * and tearDown closes the shared environment after each test.
 */
package ch.beekeeper.features.chat.workers.sync

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.network.ConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.features.chat.data.ChatRealmTestEnvironment
import ch.beekeeper.features.chat.data.daos.InboxDAOImpl
import ch.beekeeper.features.chat.data.daos.RedDotDAOImpl
import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.data.repositories.RedDotRepository
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.ChatEventHandler
import ch.beekeeper.features.chat.xmpp.XMPPNotConnectedException
import ch.beekeeper.features.chat.xmpp.XMPPTimeoutException
import ch.beekeeper.sdk.core.network.ConnectivityService
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules of the chat sync: which failures it tries again, and how a fetched inbox page is stored
 * (the first page replaces its folder, later pages are added).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatSyncRulesTest {

    private val environment = ChatRealmTestEnvironment()

    @After
    fun tearDown() = environment.close()

    /**
     * isConnected reads online on every call, so the last step of the retry test can go offline
     * without a new instance. The restore and loss callbacks are ignored.
     */
    private class Network(var online: Boolean) : ConnectionMonitorType {
        override val clock: Clock = Clock.DefaultClock
        override val isConnected: Boolean
            get() = online
        override val connectivityState: Flow<Boolean> = MutableStateFlow(online)
        override var lastDisconnectedTime: Long = 0L
        override fun runOnConnectionRestored(action: () -> Unit) = Unit
        override fun runOnConnectionLost(action: () -> Unit) = Unit
    }

    @Test
    fun aFailureIsTriedAgainTwiceWhileOnlineButNeverWhenTheChatIsDownOrSlow() {
        val network = Network(online = true)
        val backOff = SyncBackOffConfiguration(environment.schedulerProvider, ConnectivityService(network))
        // A single counter is used across the three calls and counts the attempts, so the third
        // call with the same failure is refused after two retries.
        val retries = AtomicInteger()
        val failure = IllegalStateException("bad page")

        assertEquals(listOf(true, true, false), List(3) { backOff.shouldRetry(retries, failure) })
        // Each of these calls gets a fresh counter, so a false can only come from the error type
        // or the network, not from retries already used up.
        assertEquals(false, backOff.shouldRetry(AtomicInteger(), XMPPNotConnectedException("fetch inbox")))
        assertEquals(false, backOff.shouldRetry(AtomicInteger(), XMPPTimeoutException(failure)))
        network.online = false
        // Offline, even a plain failure with an unused counter is refused.
        assertEquals(false, backOff.shouldRetry(AtomicInteger(), failure))
    }

    @Test
    fun theFirstPageReplacesItsFolderAndLaterPagesAreAdded() {
        val chatActions = ChatActions(ChatEventHandler(), environment.schedulerProvider)
        val inbox = InboxRepository(
            chatActions,
            InboxDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider),
            RedDotRepository(chatActions, RedDotDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider)),
        )
        // An item's date is its id in seconds: item("4") is dated 4000 ms.
        fun item(id: String, archived: Boolean = false) = InboxItem(ChatId.UserChatId(id), Date(id.toLong() * 1000), isArchived = archived)

        // Starting state: 1 and 2 in the normal folder, and 3 archived.
        inbox.appendInbox(listOf(item("1"), item("2"), item("3", archived = true)), sessionId = "s1").blockingAwait()
        // A first page for the normal folder drops 1, which the page lacks, keeps 2, adds 4, and
        // leaves the archived 3 untouched.
        inbox.replaceInbox(listOf(item("2"), item("4")), archive = false, sessionId = "s2").blockingAwait()
        // A later page of the same session only adds 5.
        inbox.appendInbox(listOf(item("5")), sessionId = "s2").blockingAwait()

        // The items are sorted by id because storage order is not what this test checks.
        val stored = inbox.getInboxItems().blockingGet().map { it.userId to it.isArchived }.sortedBy { it.first }
        assertEquals(listOf("2" to false, "3" to true, "4" to false, "5" to false), stored)
    }
}

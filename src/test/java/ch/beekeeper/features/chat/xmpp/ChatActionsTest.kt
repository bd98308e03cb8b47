/*
 * Drives ChatActions directly, with a FakeChatManager as its session and trampoline schedulers, so
 * each request and each event completes on the test thread before the next line. connect attaches
 * a session together with the user's JID and a translator, and disconnect detaches it. events
 * forwards translated ChatEvents from the attached session only.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.EventMessageDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.filter.StanzaFilter
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What the repositories get from the chat connection: errors while not connected or when the
 * server does not answer, and the server's reports as chat events of the connected session only.
 */
class ChatActionsTest {

    /**
     * Trampoline runs scheduled work on the calling thread, so test() observers already hold their
     * results when the assertions run.
     */
    private val schedulers = object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun mainThread(): Scheduler = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer): Scheduler = Schedulers.trampoline()
    }
    private val translator = JIDTranslator("{user_id}@tenant.example", "{group_chat_id}@muclight.tenant.example")
    private val chatActions = ChatActions(ChatEventHandler(), schedulers)
    private val session = FakeChatManager()

    private val group = JID("g1@muclight.tenant.example")

    /**
     * Wraps a payload as an event stanza received from group chat g1.
     */
    private fun event(type: String, vararg payload: TreeNode) =
        ChatManager.Event.EventMessageReceived(group, EventMessageDTO(type, payload.toList()))

    @Test
    fun withoutSessionRequestsFailAsNotConnected() {
        chatActions.fetchRedDot().test().assertError(XMPPNotConnectedException::class.java)

        // sendMessage throws at once instead of returning an error stream, hence runCatching.
        val sendError = runCatching {
            chatActions.sendMessage(group, isGroupChat = true, OutgoingMessage(stanzaId = "q1", body = "hi"))
        }.exceptionOrNull()
        assertEquals(XMPPNotConnectedException::class.java, sendError?.javaClass)
    }

    @Test
    fun aRequestWithoutAnswerFailsAsTimeout() {
        chatActions.connect(session, JID("me@tenant.example"), translator)

        // Smack's NoResponseException, wrapped in XMPPException, is turned into
        // XMPPTimeoutException.
        session.failure = XMPPException(SmackException.NoResponseException.newWith(1000L, StanzaFilter { true }, false))
        chatActions.fetchRedDot().test().assertError(XMPPTimeoutException::class.java)

        session.failure = XMPPException("error answer")
        // Any other XMPPException reaches the caller as it is, not as a timeout.
        chatActions.fetchRedDot().test().assertError { it !is XMPPTimeoutException && it is XMPPException }
    }

    @Test
    fun serverReportsBecomeChatEvents() {
        chatActions.connect(session, JID("me@tenant.example"), translator)
        // The test subscribes before pushing because eventSource is a PublishSubject, so earlier
        // emissions would be lost.
        val events = chatActions.events.test()

        session.eventSource.onNext(event("members-added", TreeNode("actor", "1"), TreeNode("members", children = listOf(TreeNode("member", "2"), TreeNode("member", "3")))))
        session.eventSource.onNext(event("member-removed", TreeNode("actor", "1"), TreeNode("member", "4")))
        session.eventSource.onNext(event("chat-title-changed", TreeNode("actor", "1"), TreeNode("new-title", "Team")))
        // The title change without new-title and the generic event produce no ChatEvent, so seven
        // inputs give five events.
        session.eventSource.onNext(event("chat-title-changed", TreeNode("actor", "1")))
        session.eventSource.onNext(event("generic", TreeNode("body", "<b>x</b>")))
        // In a one-to-one deletion, the user JID maps to UserChatId("7") and the sender to "7".
        session.eventSource.onNext(ChatManager.Event.MessageDeleted(JID("7@tenant.example"), JID("7@tenant.example"), "s9"))
        session.eventSource.onNext(ChatManager.Event.UnreadCountChanged(5))

        val groupChat = ChatId.GroupChatId("g1")
        events.assertValues(
            ChatEvent.AddedToGroupChat(groupChat, setOf("2", "3")),
            ChatEvent.RemovedFromGroupChat(groupChat, setOf("4")),
            ChatEvent.GroupChatTitleChanged(groupChat, "Team"),
            ChatEvent.MessageDeleted(ChatId.UserChatId("7"), "7", "s9"),
            ChatEvent.UnreadCountChanged(5),
        )
    }

    @Test
    fun aSessionsReportsStopWithIt() {
        val oldSession = FakeChatManager()
        chatActions.connect(oldSession, JID("me@tenant.example"), translator)
        // After disconnect and a new connect, only the new session's emissions are forwarded.
        chatActions.disconnect()
        chatActions.connect(session, JID("me@tenant.example"), translator)
        val events = chatActions.events.test()

        oldSession.eventSource.onNext(ChatManager.Event.UnreadCountChanged(1))
        session.eventSource.onNext(ChatManager.Event.UnreadCountChanged(2))

        events.assertValues(ChatEvent.UnreadCountChanged(2))
    }
}

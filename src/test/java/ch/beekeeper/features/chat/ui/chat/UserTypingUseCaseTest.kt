/*
 * Wires the typing use case to a real ChatActions and TypingNotificationRepository over a wrapped
 * FakeChatManager. Every chat state that reaches the session is recorded in order. The computation
 * scheduler is a TestScheduler, so the five- and twenty-second timers fire only through advance.
 * The use case is connected and started for a one-to-one chat while the test instance is built.
 * Each call to useCase() then stands for one change of the typed text.
 */
package ch.beekeeper.features.chat.ui.chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.TypingNotificationRepository
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.ChatEventHandler
import ch.beekeeper.features.chat.xmpp.ChatManager
import ch.beekeeper.features.chat.xmpp.FakeChatManager
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.TypingNotification
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.jivesoftware.smackx.chatstates.ChatState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The typing state that the chat screen sends while the user writes: COMPOSING at the first
 * change, PAUSED after five quiet seconds, COMPOSING repeated every twenty seconds of typing, and
 * a failed send tried again at the next change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserTypingUseCaseTest {

    private val clock = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = clock
        override fun mainThread(): Scheduler = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer): Scheduler = Schedulers.trampoline()
    }

    private val fake = FakeChatManager()
    private val sent = mutableListOf<ChatState>()
    private val session = object : ChatManager by fake {
        override fun sendTypingNotification(typingNotification: TypingNotification) {
            fake.sendTypingNotification(typingNotification)
            // Recorded only after the fake's send returns, so a send that throws leaves sent
            // unchanged.
            sent += typingNotification.chatState
        }
    }

    private val useCase = run {
        val chatActions = ChatActions(ChatEventHandler(), schedulers)
        // The actions must be connected to the session before the use case starts; the translator
        // templates turn user and group chat ids into addresses.
        chatActions.connect(
            session,
            JID("me@tenant.example"),
            JIDTranslator("{user_id}@tenant.example", "{group_chat_id}@muclight.tenant.example"),
        )
        val application: Application = ApplicationProvider.getApplicationContext()
        // The current user id "me" matches the local part of the connected JID.
        val preferences = UserPreferences(application).apply { userId = "me" }
        UserTypingUseCase(TypingNotificationRepository(chatActions, schedulers), preferences, schedulers)
            .apply { initializeAndStart(ChatId.UserChatId("colleague")) }
    }

    private fun advance(seconds: Long) = clock.advanceTimeBy(seconds, TimeUnit.SECONDS)

    @Test
    fun `composing is sent once per typing spell and paused after five quiet seconds`() {
        useCase()
        useCase()
        advance(4)
        useCase()
        advance(4)
        // Changes at 0, 0, 4 and 8 seconds send one COMPOSING only; at 8 seconds just four seconds
        // have passed since the change at 4.
        assertEquals(listOf(ChatState.composing), sent)

        // At 9 seconds, five quiet seconds have passed since the change at 4, so PAUSED follows.
        advance(1)
        assertEquals(listOf(ChatState.composing, ChatState.paused), sent)

        // PAUSED was already sent, so this completes without another; the next change starts a new
        // spell with COMPOSING.
        useCase.sendPausedStateIfNeeded().test().assertComplete()
        useCase()
        assertEquals(listOf(ChatState.composing, ChatState.paused, ChatState.composing), sent)
    }

    @Test
    fun `long typing repeats composing every twenty seconds`() {
        useCase()
        repeat(5) {
            advance(4)
            useCase()
        }
        // Changes every 4 seconds never leave five quiet seconds, so no PAUSED is sent; the change
        // at 20 seconds repeats COMPOSING.
        assertEquals(listOf(ChatState.composing, ChatState.composing), sent)
    }

    @Test
    fun `a failed composing is sent again at the next change, and stopping forgets the spell`() {
        fake.failure = XMPPException("offline")
        useCase()
        assertEquals(emptyList<ChatState>(), sent)

        fake.failure = null
        useCase()
        assertEquals(listOf(ChatState.composing), sent)

        useCase.stop()
        // After stop, no PAUSED is sent even though COMPOSING was the last state sent.
        useCase.sendPausedStateIfNeeded().test().assertComplete()
        assertEquals(listOf(ChatState.composing), sent)
    }
}

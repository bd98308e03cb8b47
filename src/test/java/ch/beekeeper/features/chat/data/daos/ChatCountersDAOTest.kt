/*
 * Runs the red-dot and translation DAOs on the in-memory Realms and trampoline schedulers of
 * ChatRealmTestEnvironment. Every Completable and Single therefore finishes on the test thread,
 * and the blocking calls return at once. Each test instance gets its own environment, and closing
 * it after each test releases the Realms it kept open, so data does not carry over.
 */
package ch.beekeeper.features.chat.data.daos

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatRealmTestEnvironment
import ch.beekeeper.features.chat.data.models.MessageId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The small chat stores: the unread-chats count and message translations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatCountersDAOTest {

    private val environment = ChatRealmTestEnvironment()

    /**
     * Closing releases the kept instances, and with them the in-memory data.
     */
    @After
    fun tearDown() = environment.close()

    @Test
    fun theUnreadChatsCountNeverGoesBelowZero() {
        val dao: RedDotDAO = RedDotDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider)

        // A decrease from the empty start must leave 0, not -1.
        dao.decreaseRedDotCount().blockingAwait()
        assertEquals(0L, dao.getRedDotCount().blockingGet())

        // 2 followed by one decrease gives 1, so a decrease lowers the count by exactly one.
        dao.setRedDotCount(2).blockingAwait()
        dao.decreaseRedDotCount().blockingAwait()
        assertEquals(1L, dao.getRedDotCount().blockingGet())
    }

    @Test
    fun aMessageHasOneTranslationAndRemovingItLeavesTheOthers() {
        val dao: MessageTranslationDAO = MessageTranslationDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider)
        val chat = ChatId.GroupChatId("g1")
        val first = MessageId(chat, stanzaId = "s1")
        val second = MessageId(chat, stanzaId = "s2")

        // An empty text is stored first and then a real one for the same message. Only one
        // translation remains for that message, and the later store replaces the earlier.
        dao.storeMessageTranslation(first, "").blockingAwait()
        dao.storeMessageTranslation(first, "Hallo").blockingAwait()
        dao.storeMessageTranslation(second, "Welt").blockingAwait()
        dao.removeMessageTranslation(second).blockingAwait()

        // blockingFirst takes the list the observable emits first. Only s1 remains, carrying the
        // later text.
        val stored = dao.getObservableMessageTranslation(chat).blockingFirst()
        assertEquals(listOf("s1" to "Hallo"), stored.map { it.messageStanzaId to it.translatedBody })
        assertTrue(dao.hasMessageTranslation(first).blockingGet())
        assertFalse(dao.hasMessageTranslation(second).blockingGet())
    }
}

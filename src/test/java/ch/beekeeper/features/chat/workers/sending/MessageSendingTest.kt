/*
 * Runs the outgoing-message pipeline against real Realm DAOs from ChatRealmTestEnvironment, with
 * FakeChatManager as the chat session. queue stores a message dated relative to a fixed clock.
 * sending() runs ProcessOutgoingMessagesUseCase, and statuses reads each stored message's status
 * back by query id. The fake session is reachable only after connect() attaches it to the shared
 * ChatActions; before that, ChatActions has no session. tearDown closes the environment after each
 * test.
 */
package ch.beekeeper.features.chat.workers.sending

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.ChatRealmTestEnvironment
import ch.beekeeper.features.chat.data.daos.MessageDAOImpl
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.data.repositories.ChatRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.workers.sending.usecases.FileUploadToAttachmentUseCase
import ch.beekeeper.features.chat.workers.sending.usecases.GetOutgoingMessagesUseCase
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessageUseCase
import ch.beekeeper.features.chat.workers.sending.usecases.ProcessOutgoingMessagesUseCase
import ch.beekeeper.features.chat.workers.sending.usecases.UpdateMessageStatusUseCase
import ch.beekeeper.features.chat.xmpp.ChatActions
import ch.beekeeper.features.chat.xmpp.ChatEventHandler
import ch.beekeeper.features.chat.xmpp.FakeChatManager
import ch.beekeeper.features.chat.xmpp.JIDTranslator
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.config.ConfigDAOImpl
import ch.beekeeper.sdk.core.domains.files.FileDAOImpl
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.FileServiceProvider
import ch.beekeeper.sdk.core.domains.files.UploadServiceProvider
import ch.beekeeper.sdk.core.utils.Clock
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Queued messages go out chat by chat in the order they were written: sent ones are marked sent,
 * a lost connection keeps them queued for a retry, and a message too old to send fails together
 * with the ones written after it in its chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageSendingTest {

    private val environment = ChatRealmTestEnvironment()
    /**
     * All message ages are measured from this fixed time, and the clock returns it for both wall
     * time and elapsed time, so results do not depend on when the test runs.
     */
    private val now = Date(10_000_000L)
    private val clock = object : Clock {
        override fun date(): Date = now
        override fun elapsedRealtime(): Long = now.time
    }
    /**
     * One ChatActions instance is shared by the repositories and the use cases, so connecting it
     * in a test makes the fake session visible to the whole pipeline.
     */
    private val chatActions = ChatActions(ChatEventHandler(), environment.schedulerProvider)
    private val session = FakeChatManager()
    private val messageDAO = MessageDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider)
    private val fileDAO = FileDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider)
    private val messages = MessageRepository(
        chatActions,
        messageDAO,
        ConfigDAOImpl(environment.realmFactory, environment.transactionHandler, environment.schedulerProvider),
        fileDAO,
    )
    /**
     * Builds the chain that fetches queued messages, processes each one through ChatRepository,
     * FileRepository and the fixed clock, then stores the resulting status. FakeApi only backs the
     * file services, and every queued message here has a null attachment.
     */
    private val sending = run {
        val api = FakeApi(ApplicationProvider.getApplicationContext<Context>())
        val files = FileRepository(fileDAO, FileServiceProvider(api.apiManager, api.client), UploadServiceProvider(api.retrofit))
        ProcessOutgoingMessagesUseCase(
            GetOutgoingMessagesUseCase(messages),
            ProcessOutgoingMessageUseCase(ChatRepository(chatActions), messages, files, FileUploadToAttachmentUseCase(), clock),
            UpdateMessageStatusUseCase(messages),
        )
    }

    @After
    fun tearDown() = environment.close()

    /**
     * Stores a message for the chat, with the id used as messageId and in the body. created is
     * minutesAgo minutes before now: for example, 31 gives now.time minus 1,860,000 ms.
     */
    private fun queue(chat: ChatId, id: String, minutesAgo: Int) = messageDAO.storeOutgoingMessage(
        OutgoingChatMessageRealmModel(
            chatId = chat, senderId = "me", body = "text $id", attachment = null,
            created = Date(now.time - minutesAgo * 60_000L), reply = null, messageId = id,
            fileUploadId = null, thumbnailFileUploadId = null, chatStateAddons = null, messageAddons = null, mentions = null,
        )
    ).blockingAwait()

    /**
     * Keys are the ids given to queue, so the query id of a stored outgoing message matches its
     * messageId.
     */
    private fun statuses() = messages.getOutgoingMessages().blockingGet().associate { it.queryId to it.status }

    private fun connect() = chatActions.connect(session, JID("me@tenant.example"), JIDTranslator("{user_id}@tenant.example", "{group_chat_id}@muclight.tenant.example"))

    @Test
    fun withoutConnectionMessagesStayQueuedAndARetryIsAsked() {
        queue(ChatId.UserChatId("7"), "q1", minutesAgo = 1)

        // With no session attached, the use case answers true, which this test reads as a request
        // to retry, and the message stays PENDING.
        assertEquals(true, sending().blockingGet())
        assertEquals(mapOf("q1" to OutgoingChatMessageStatus.PENDING), statuses())
    }

    @Test
    fun connectedMessagesGoOutInTheOrderTheyWereWritten() {
        // q2 is stored first but is newer. The expected send order q1, q2 shows that sending
        // follows creation time, not storage order.
        queue(ChatId.UserChatId("7"), "q2", minutesAgo = 1)
        queue(ChatId.UserChatId("7"), "q1", minutesAgo = 2)
        connect()

        assertEquals(false, sending().blockingGet())
        assertEquals(listOf("7@tenant.example" to "q1", "7@tenant.example" to "q2"), session.sentMessages.map { (to, message) -> to.toString() to message.stanzaId })
        assertEquals(mapOf("q1" to OutgoingChatMessageStatus.SENT, "q2" to OutgoingChatMessageStatus.SENT), statuses())
    }

    @Test
    fun aMessageTooOldToSendFailsWithTheOnesAfterItButOtherChatsGoOn() {
        // 31 minutes is past the age the use case still sends, while 1 minute is within it. The
        // failure carries over to "later" in the same chat but not to the group chat.
        queue(ChatId.UserChatId("7"), "old", minutesAgo = 31)
        queue(ChatId.UserChatId("7"), "later", minutesAgo = 1)
        queue(ChatId.GroupChatId("g1"), "group", minutesAgo = 1)
        connect()

        // The result is false, so no retry is asked, even though two messages failed.
        assertEquals(false, sending().blockingGet())
        assertEquals(
            mapOf("old" to OutgoingChatMessageStatus.FAILED, "later" to OutgoingChatMessageStatus.FAILED, "group" to OutgoingChatMessageStatus.SENT),
            statuses(),
        )
    }
}

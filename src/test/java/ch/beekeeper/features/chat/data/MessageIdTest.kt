package ch.beekeeper.features.chat.data

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.MessageId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * A message keeps its stored id when the server gives it a stanza id, so the queued copy and the
 * stored one are the same message.
 */
class MessageIdTest {

    private val chat = ChatId.GroupChatId("g1")

    @Test
    fun queuedAndStoredCopiesShareTheStoredId() {
        assertEquals(
            MessageId(chat, queryId = "q1").toString(),
            MessageId(chat, stanzaId = "s1", queryId = "q1").toString(),
        )
    }

    @Test
    fun messagesWithoutQueryIdAreKnownByStanzaId() {
        assertNotEquals(MessageId(chat, stanzaId = "s1").toString(), MessageId(chat, stanzaId = "s2").toString())
        assertNotEquals(MessageId(chat, stanzaId = "s1").toString(), MessageId(ChatId.UserChatId("g1"), stanzaId = "s1").toString())
    }
}

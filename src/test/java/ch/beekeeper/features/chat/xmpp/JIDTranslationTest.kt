/*
 * Checks how a JIDTranslator built from two patterns, one with {user_id} and one with
 * {group_chat_id}, turns ids into JIDs and back, and how JIDUtil picks the chat a message belongs
 * to. The translator is one field shared by the tests. The chat test turns raw from and to
 * addresses into sender, recipient and room JIDs and passes them to getChatJID with a fixed
 * current user.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.xmpp.dto.JID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.jxmpp.jid.impl.JidCreate

/**
 * Chat and user ids from and to JIDs, and which chat a message belongs to.
 */
class JIDTranslationTest {

    private val translator = JIDTranslator("{user_id}@tenant.example", "{group_chat_id}@muclight.tenant.example")

    @Test
    fun idsAndJidsTranslateBothWays() {
        assertEquals(JID("42@tenant.example"), translator.getJIDForUserId("42"))
        assertEquals(JID("g7@muclight.tenant.example"), translator.getJIDForGroupChat("g7"))
        assertEquals("42", translator.getUserIdFromJID(JID("42@tenant.example")))
        assertEquals("g7", translator.getGroupChatIdFromJID(JID("g7@muclight.tenant.example")))
    }

    @Test
    fun groupChatJidsAreNoUserJids() {
        assertTrue(translator.isUserJID(JID("42@tenant.example")))
        assertFalse(translator.isUserJID(JID("g7@muclight.tenant.example")))
        // A bare domain with no local part is not a user JID either.
        assertFalse(translator.isUserJID(JID("tenant.example")))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aForeignJidHasNoUserId() {
        // The domain matches neither pattern, so no id is returned and IllegalArgumentException is
        // expected instead.
        translator.getUserIdFromJID(JID("42@other.example"))
    }

    @Test
    fun messagesBelongToTheRoomOrToTheOtherUser() {
        val me = JID("me@tenant.example")
        // The from address gives both the sender and, for group chats, the room; the to address
        // gives the recipient.
        fun chatOf(isGroupChat: Boolean, from: String, to: String) = JIDUtil.getChatJID(
            senderJID = JIDUtil.getSenderJID(isGroupChat, JidCreate.from(from)),
            recipientJID = JIDUtil.getRecipientJID(isGroupChat, JidCreate.from(to)),
            groupChatJID = JIDUtil.getGroupChatJID(isGroupChat, JidCreate.from(from)),
            currentUserJID = me,
        )

        // In a one-to-one chat the chat is the other party, whichever way the message goes, with
        // the resource dropped.
        assertEquals(JID("bob@tenant.example"), chatOf(false, "bob@tenant.example/web", "me@tenant.example/phone"))
        assertEquals(JID("bob@tenant.example"), chatOf(false, "me@tenant.example/web", "bob@tenant.example"))
        // Group messages map to the room whether the resource names bob, names the current user,
        // or is missing.
        assertEquals(JID("g7@muclight.tenant.example"), chatOf(true, "g7@muclight.tenant.example/bob@tenant.example", "me@tenant.example"))
        assertEquals(JID("g7@muclight.tenant.example"), chatOf(true, "g7@muclight.tenant.example/me@tenant.example", "me@tenant.example"))
        assertEquals(JID("g7@muclight.tenant.example"), chatOf(true, "g7@muclight.tenant.example", "me@tenant.example"))
    }

    @Test
    fun theSenderOfAGroupMessageIsTheResourceOfTheRoomAddress() {
        assertEquals(JID("bob@tenant.example"), JIDUtil.getSenderJID(true, JidCreate.from("g7@muclight.tenant.example/bob@tenant.example")))
        assertEquals(JID("bob@tenant.example"), JIDUtil.getSenderJID(false, JidCreate.from("bob@tenant.example/web")))
    }
}

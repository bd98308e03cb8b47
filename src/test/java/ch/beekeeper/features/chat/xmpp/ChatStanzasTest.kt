/*
 * Builds stanzas with Smack's StanzaBuilder or parses raw XML with PacketParserUtils, then checks
 * that the chat extension and IQ classes read back what was written or what the server sends. Each
 * test first registers ChatStanzaProviders, because PacketParserUtils only builds these typed
 * elements for element names and namespaces that have a registered provider. roundTrip serializes
 * a built message to XML and parses it again, so every value passes through both the writing and
 * the reading code.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.extensions.retractedStanzaId
import ch.beekeeper.features.chat.extensions.toDTO
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.stanzas.ChatStanzaProviders
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.EventMessage
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxConversationUpdate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.InboxItemResult
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Mentions
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.MessageReceiptMark
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Reply
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.Retracted
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.RtfBody
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.getRtfBody
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.CustomMamFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxConversationStateIQResult
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxFinIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.InboxIQ
import ch.beekeeper.features.chat.xmpp.stanzas.iqs.MessageDetailsIQResult
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import ch.beekeeper.sdk.core.utils.extensions.getListOfStrings
import ch.beekeeper.sdk.core.utils.extensions.getString
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.util.PacketParserUtils
import org.jxmpp.jid.impl.JidCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The chat server's own stanza elements, written and read back through Smack with the providers
 * the XMPP session registers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatStanzasTest {

    @Before
    fun registerProviders() {
        ChatStanzaProviders.register()
    }

    /**
     * The cast holds because the input is always a message stanza. An extension that fails to
     * write or read back shows up as a changed or missing value.
     */
    private fun roundTrip(message: Message): Message =
        PacketParserUtils.parseStanza(message.toXML().toString()) as Message

    @Test
    fun messageContentSurvivesSendingAndParsing() {
        // The & and the markup in the body test escaping. The second mention has no JID, to test
        // that a null JID survives.
        val message = StanzaBuilder.buildMessage("q-1")
            .from(JidCreate.from("alice@tenant.example/phone"))
            .to(JidCreate.from("bob@tenant.example"))
            .ofType(Message.Type.chat)
            .addExtension(RtfBody("<b>Hi</b> & <i>bye</i>"))
            .addExtension(Reply(JidCreate.from("bob@tenant.example"), "stanza-7"))
            .addExtension(Mentions(setOf(Mentions.User("bob", JidCreate.from("bob@tenant.example")), Mentions.User("carol", null))))
            .build()

        val parsed = roundTrip(message)

        assertEquals("<b>Hi</b> & <i>bye</i>", parsed.getRtfBody())
        // from() returns null when the extension is absent, so the !! also asserts that it was
        // parsed.
        val reply = Reply.from(parsed)!!
        assertEquals("stanza-7", reply.id)
        assertEquals(JidCreate.from("bob@tenant.example"), reply.to)
        val mentions = Mentions.from(parsed)!!
        assertEquals(setOf("bob", "carol"), mentions.users.map { it.id }.toSet())
        assertEquals(setOf(JidCreate.from("bob@tenant.example"), null), mentions.users.map { it.jid }.toSet())
    }

    @Test
    fun plainBodyIsTheTextOfMessagesWithoutRichText() {
        // There is no rtf-body element here, so getRtfBody falls back to the plain body.
        val message = StanzaBuilder.buildMessage().ofType(Message.Type.chat).setBody("plain").build()

        assertEquals("plain", roundTrip(message).getRtfBody())
    }

    @Test
    fun eventPayloadIsReadAsTree() {
        // The payload is nested: members has member children, which are read back as a list of
        // their values.
        val payload = listOf(
            TreeNode("actor", "1"),
            TreeNode("members", children = listOf(TreeNode("member", "2"), TreeNode("member", "3"))),
        )
        val message = StanzaBuilder.buildMessage().ofType(Message.Type.groupchat)
            .addExtension(EventMessage("members-added", payload, invisible = true))
            .build()

        val event = EventMessage.from(roundTrip(message))!!

        assertEquals("members-added", event.type)
        // The invisible flag must survive the round trip.
        assertTrue(event.invisible)
        assertEquals("1", event.payload.getString("actor"))
        assertEquals(listOf("2", "3"), event.payload.getListOfStrings("members"))
    }

    @Test
    fun everyReceiptMarkOfAStanzaIsRead() {
        // There are two marks on one stanza: one with a status and no JID, one with a JID and no
        // status.
        val message = StanzaBuilder.buildMessage().ofType(Message.Type.chat)
            .addExtension(MessageReceiptMark("s-1", status = "fully-read"))
            .addExtension(MessageReceiptMark("s-2", JidCreate.from("bob@tenant.example")))
            .build()

        val marks = MessageReceiptMark.from(roundTrip(message))

        // from returns every mark in document order, with a null status where none was set.
        assertEquals(listOf("s-1", "s-2"), marks.map { it.stanzaId })
        assertEquals(listOf("fully-read", null), marks.map { it.status })
    }

    @Test
    fun conversationUpdateWithoutMuteTimeIsNotMuted() {
        val muted = Date(1_700_000_000_000)
        // The same update is built twice, without and with a mute time, to check that an absent
        // mute reads back as null rather than as some default time.
        val updates = listOf(null, muted).map { mute ->
            StanzaBuilder.buildMessage()
                .addExtension(InboxConversationUpdate(JidCreate.from("g1@muclight.tenant.example"), archive = true, mute = mute, read = false))
                .build()
        }.map { InboxConversationUpdate.from(roundTrip(it))!! }

        assertNull(updates[0].mute)
        assertEquals(muted, updates[1].mute)
        assertTrue(updates[1].archive)
        assertFalse(updates[1].read)
    }

    @Test
    fun retractionNamesTheRetractedMessageAndMarksArchivedCopies() {
        // An apply-to fastening whose child is retract names the retracted message by its id
        // attribute.
        val retraction = PacketParserUtils.parseStanza<Message>(
            "<message type='chat'><apply-to xmlns='urn:xmpp:fasten:0' id='origin-9'>" +
                "<retract xmlns='urn:esl:message-retract-by-stanza-id:0'/></apply-to></message>"
        )
        // The same fastening with a different child is not a retraction.
        val otherFastening = PacketParserUtils.parseStanza<Message>(
            "<message type='chat'><apply-to xmlns='urn:xmpp:fasten:0' id='origin-9'>" +
                "<reaction xmlns='urn:example:reactions'/></apply-to></message>"
        )
        val retracted = PacketParserUtils.parseStanza<Message>(
            "<message type='chat'><retracted xmlns='urn:esl:message-retract-by-stanza-id:0'/></message>"
        )

        assertEquals("origin-9", retraction.retractedStanzaId)
        assertNull(otherFastening.retractedStanzaId)
        assertTrue(Retracted.isRetracted(retracted))
        // isRetracted looks for the retracted marker, not for a retract request.
        assertFalse(Retracted.isRetracted(retraction))
    }

    @Test
    fun inboxResultIsTheChatAsTheCurrentUserSeesIt() {
        val me = JID("me@tenant.example")
        // Wraps a forwarded message with the given addressing in an inbox result. The unread
        // count, archive, mute and delay stamp are the same in every call.
        fun result(from: String, to: String, type: String) = PacketParserUtils.parseStanza<Message>(
            "<message><result xmlns='erlang-solutions.com:xmpp:inbox:0' queryid='q1' unread='4'>" +
                "<forwarded xmlns='urn:xmpp:forward:0'><delay xmlns='urn:xmpp:delay' stamp='2024-01-02T03:04:05Z'/>" +
                "<message from='$from' to='$to' type='$type'><stanza-id xmlns='urn:xmpp:sid:0' id='s-5' by='x'/>" +
                "<rtf-body xmlns='urn:beekeeper:xmpp:rtf:0'>hello</rtf-body></message></forwarded>" +
                "<archive>true</archive><mute>0</mute></result></message>"
        ).let { InboxItemResult.from(it)!! }

        // For a message from another user, the chat is the sender's bare JID, without the /web
        // resource.
        val fromOther = result("bob@tenant.example/web", "me@tenant.example", "chat").toDTO(me)!!
        // For a message from me, the chat is the recipient, so both directions land in the same
        // chat.
        val fromMe = result("me@tenant.example/phone", "bob@tenant.example", "chat").toDTO(me)!!
        // In a group chat the from resource carries the sender, so chat is the room's bare JID and
        // senderId is the resource.
        val inGroup = result("g1@muclight.tenant.example/bob@tenant.example", "me@tenant.example", "groupchat").toDTO(me)!!

        assertEquals(JID("bob@tenant.example"), fromOther.chat)
        assertEquals(JID("bob@tenant.example"), fromMe.chat)
        assertEquals(JID("g1@muclight.tenant.example"), inGroup.chat)
        assertEquals(JID("bob@tenant.example"), inGroup.snippet.senderId)
        assertEquals(4, fromOther.unreadCount)
        assertTrue(fromOther.isArchived)
        // A mute of 0 means not muted and reads as null.
        assertNull(fromOther.mutedUntil)
        assertEquals("s-5", fromOther.snippet.stanzaId)
        assertEquals("hello", fromOther.snippet.body)
        // The timestamp is the delay stamp, in epoch milliseconds.
        assertEquals(Date(1_704_164_645_000), fromOther.snippet.timestamp)
    }

    @Test
    fun inboxQueryTagsItsResultsWithItsStanzaId() {
        // archive = true selects the archive box, and before = Date(0) is the epoch.
        val iq = InboxIQ(archive = true, limit = 20, before = Date(0))

        val xml = iq.toXML().toString()

        // The serializer's quote style is not fixed, so both are accepted. The queryid must equal
        // the IQ's own stanza id.
        assertTrue(xml.contains("queryid='${iq.stanzaId}'") || xml.contains("queryid=\"${iq.stanzaId}\""))
        assertTrue(xml.contains("<box>archive</box>"))
        assertTrue(xml.contains("<limit>20</limit>"))
    }

    @Test
    fun answersToChatQueriesAreParsedIntoTheirResults() {
        val state = PacketParserUtils.parseStanza<InboxConversationStateIQResult>(
            "<iq type='result' id='1'><query xmlns='erlang-solutions.com:xmpp:inbox:0#conversation'>" +
                "<archive>false</archive><mute>2030-01-01T00:00:00Z</mute><read>true</read></query></iq>"
        )
        val details = PacketParserUtils.parseStanza<MessageDetailsIQResult>(
            "<iq type='result' id='2'><message-details xmlns='urn:beekeeper:xmpp:receipts:0'>" +
                "<read><user jid='a@t' stamp='2024-01-01T00:00:00Z'/></read><unread><user jid='b@t'/><user jid='c@t'/></unread>" +
                "</message-details></iq>"
        )
        // complete='false' means more pages, so hasMore is true, and page-id is kept as pageId.
        val fin = PacketParserUtils.parseStanza<InboxFinIQ>(
            "<iq type='result' id='3'><fin xmlns='erlang-solutions.com:xmpp:inbox:0' complete='false' page-id='p2' count='50'/></iq>"
        )

        assertFalse(state.archived)
        assertTrue(state.read)
        assertEquals(Date(1_893_456_000_000), state.mutedUntil)
        // Read users carry a stamp, while unread users are listed without one.
        assertEquals(listOf(JID("a@t")), details.readList.map { it.jid })
        assertEquals(Date(1_704_067_200_000), details.readList.single().timestamp)
        assertEquals(listOf(JID("b@t"), JID("c@t")), details.unreadList.map { it.jid })
        assertTrue(fin.hasMore)
        assertEquals("p2", fin.pageId)
    }

    @Test
    fun archiveQueryEndCarriesTheChatStateAddons() {
        // A MAM fin with an RSM set and a JSON list of addons inside chat-state-addons.
        val fin = PacketParserUtils.parseStanza<CustomMamFinIQ>(
            "<iq type='result' id='4'><fin xmlns='urn:xmpp:mam:2' complete='true'>" +
                "<set xmlns='http://jabber.org/protocol/rsm'><first>a</first><last>b</last></set>" +
                "<chat-state-addons xmlns='urn:beekeeper:xmpp:addons:0'>[{\"type\":\"progress\",\"data\":{\"percentage\":42}}]</chat-state-addons>" +
                "</fin></iq>"
        )
        // Without a chat-state-addons element, chatStateAddons is null, not an empty list.
        val withoutAddons = PacketParserUtils.parseStanza<CustomMamFinIQ>(
            "<iq type='result' id='5'><fin xmlns='urn:xmpp:mam:2' complete='false'/></iq>"
        )

        assertTrue(fin.isComplete)
        assertEquals("b", fin.rsmSet.last)
        val addon = fin.chatStateAddons!!.addons.single()
        assertEquals("progress", addon.type)
        // data is a JSON object, so the number is read through get(...).asInt.
        assertEquals(42, addon.data!!.get("percentage").asInt)
        assertNull(withoutAddons.chatStateAddons)
        assertFalse(withoutAddons.isComplete)
    }

    @Test
    fun malformedAddonsGiveNoAddons() {
        val message = PacketParserUtils.parseStanza<Message>(
            "<message><chat-state-addons xmlns='urn:beekeeper:xmpp:addons:0'>{not json</chat-state-addons></message>"
        )

        // Unparsable JSON still yields a ChatStateAddons with an empty list, so callers see no
        // parse error.
        assertEquals(emptyList<Any>(), ChatStateAddons.from(message)!!.addons)
    }
}

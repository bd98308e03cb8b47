/*
 * Holds one entry of an inbox query answer: the chat's last message wrapped in a Forwarded
 * element, its unread count, archive flag, mute date, last message id and latest mention of the
 * current user. toXML writes the query id, unread count and last message id as attributes. It then
 * writes the forwarded message, archive, mute and the optional mention as children, reusing the
 * child names and not-muted marker of InboxConversationUpdate. The Provider walks the children in
 * a pull loop and hands the forwarded and last-mention subtrees to their own parsers. The computed
 * properties read type, sender and recipient from the forwarded message on every access.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.forward.provider.ForwardedProvider
import org.jxmpp.jid.Jid
import java.util.Date

/**
 * One inbox entry sent in answer to an inbox query (tagged with the query's [queryId]): the last
 * message of the chat, forwarded, and the chat's inbox state.
 */
class InboxItemResult(
    val queryId: String?,
    val forwarded: Forwarded<Message>,
    val unreadCount: Int = 0,
    val archive: Boolean = false,
    val mutedUntil: Date? = null,
    val lastMessageStanzaId: String? = null,
    val lastCurrentUserMention: LastCurrentUserMention? = null,
) : ExtensionElement {

    /**
     * Read through forwarded each time; for a parsed result that had no forwarded child, this is
     * the placeholder Message created in parse.
     */
    val message: Message
        get() = forwarded.forwardedStanza

    /**
     * When the message was stored, or null when the server gave no time.
     */
    val timestamp: Date?
        get() = forwarded.delayInformation?.stamp

    /**
     * True only for messages of type groupchat; every other type counts as one-to-one.
     */
    val isGroupChat: Boolean
        get() = message.type == Message.Type.groupchat

    val fromJid: Jid
        get() = message.from

    val toJid: Jid
        get() = message.to

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * unread is always written, 0 included, while queryid and last-message-id are left out when
     * null. The mute child is always present, with NOT_MUTED standing for "no date".
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment)
            .optAttribute(ATTR_QUERY_ID, queryId)
            .attribute(ATTR_UNREAD, unreadCount)
            .optAttribute(ATTR_LAST_MESSAGE_ID, lastMessageStanzaId)
            .rightAngleBracket()
            .append(forwarded.toXML(xmlEnvironment))
            .element(InboxConversationUpdate.ELEMENT_ARCHIVE, archive.toString())
            .element(InboxConversationUpdate.ELEMENT_MUTE, mutedUntil?.toXmppString() ?: InboxConversationUpdate.NOT_MUTED)
            .optElement(lastCurrentUserMention)
            .closeElement(this)

    class Provider : ExtensionElementProvider<InboxItemResult>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxItemResult {
            // All attributes are read here, before next() moves the parser off the result's start
            // tag; once it has moved, they can no longer be read.
            val queryId = parser.attribute(ATTR_QUERY_ID)
            // A missing or non-numeric unread value gives 0, for example "abc" gives 0 and "3"
            // gives 3.
            val unreadCount = parser.attribute(ATTR_UNREAD)?.toIntOrNull() ?: 0
            val lastMessageStanzaId = parser.attribute(ATTR_LAST_MESSAGE_ID)
            var forwarded: Forwarded<Message>? = null
            var archive = false
            var mutedUntil: Date? = null
            var lastMention: LastCurrentUserMention? = null
            // Pulls events until the result's own end tag. Children with other names fall through
            // the inner when, and their nested events pass as ignored.
            while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> when (parser.name) {
                        // The sub-parsers get the current depth, so each one returns on its
                        // child's end tag, and the loop goes on from there.
                        Forwarded.ELEMENT -> forwarded = ForwardedProvider.parseForwardedMessage(parser, parser.depth, xmlEnvironment)
                        // nextText reads the text and leaves the parser on the archive end tag;
                        // only "true" sets archive.
                        InboxConversationUpdate.ELEMENT_ARCHIVE -> archive = parser.nextText() == "true"
                        // NOT_MUTED and an unparsable date both leave mutedUntil null.
                        InboxConversationUpdate.ELEMENT_MUTE -> mutedUntil = parser.nextText()
                            .takeUnless { it == InboxConversationUpdate.NOT_MUTED }
                            ?.toXmppDate()
                        LastCurrentUserMention.ELEMENT -> lastMention =
                            LastCurrentUserMention.Provider().parse(parser, parser.depth, xmlEnvironment)
                    }
                    // Depth equals initialDepth only on the result's own end tag; deeper end tags
                    // belong to its children.
                    XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                    XmlPullParser.Event.END_DOCUMENT -> break
                    else -> Unit
                }
            }
            return InboxItemResult(
                queryId = queryId,
                forwarded = forwarded ?: Forwarded(Message()),
                unreadCount = unreadCount,
                archive = archive,
                mutedUntil = mutedUntil,
                lastMessageStanzaId = lastMessageStanzaId,
                lastCurrentUserMention = lastMention,
            )
        }
    }

    companion object {
        const val ELEMENT = "result"
        /**
         * Shared with InboxSnippet and LastCurrentUserMention, so the element name is what tells
         * these apart.
         */
        const val NAMESPACE = ChatNamespaces.INBOX
        private const val ATTR_QUERY_ID = "queryid"
        private const val ATTR_UNREAD = "unread"
        private const val ATTR_LAST_MESSAGE_ID = "last-message-id"

        /**
         * Null for any stanza that is not an inbox result, e.g. the IQ that ends the query.
         */
        fun from(stanza: Stanza): InboxItemResult? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

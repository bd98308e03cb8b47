/*
 * Turns a server-pushed change of one conversation's inbox state into a Smack extension element,
 * and back again. toXML writes the JID as an attribute and archive, mute and read as child
 * elements. The nested Provider reads them back through readTreeNodes and picks children by name,
 * so their order in the XML does not matter. A null mute date is written as the NOT_MUTED marker,
 * and that marker is read back as null, so "not muted" survives a round trip.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import java.util.Date

/**
 * The server tells that the inbox state of the conversation with [jid] changed (on this or
 * another device): archived, muted until a time (null when not muted), read.
 */
class InboxConversationUpdate(
    val jid: Jid,
    val archive: Boolean,
    val mute: Date?,
    val read: Boolean,
) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * All three children are always written, in the order archive, mute, read; with no mute date,
     * the mute child holds NOT_MUTED.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment)
            .attribute(ATTR_JID, jid.toString())
            .rightAngleBracket()
            .element(ELEMENT_ARCHIVE, archive.toString())
            .element(ELEMENT_MUTE, mute?.toXmppString() ?: NOT_MUTED)
            .element(ELEMENT_READ, read.toString())
            .closeElement(this)

    class Provider : ExtensionElementProvider<InboxConversationUpdate>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxConversationUpdate {
            val jid = JidCreate.from(parser.attribute(ATTR_JID).orEmpty())
            // Consumes every child up to the end tag at initialDepth, so the parser ends on this
            // element's own end tag.
            val nodes = parser.readTreeNodes(initialDepth)
            // Takes the first child with that name and ignores later duplicates; a missing child
            // gives null.
            fun value(name: String) = nodes.firstOrNull { it.name == name }?.value
            // Only the exact text "true" sets archive or read, so a missing child or a value such
            // as "1" gives false. A mute value that is NOT_MUTED or fails to parse as an XMPP date
            // gives null, meaning not muted.
            return InboxConversationUpdate(
                jid = jid,
                archive = value(ELEMENT_ARCHIVE) == "true",
                mute = value(ELEMENT_MUTE)?.takeUnless { it == NOT_MUTED }?.toXmppDate(),
                read = value(ELEMENT_READ) == "true",
            )
        }
    }

    companion object {
        const val ELEMENT = "x"
        const val NAMESPACE = ChatNamespaces.INBOX_CONVERSATION
        internal const val ATTR_JID = "jid"
        internal const val ELEMENT_ARCHIVE = "archive"
        internal const val ELEMENT_MUTE = "mute"
        internal const val ELEMENT_READ = "read"
        internal const val NOT_MUTED = "0"

        /**
         * Null when the stanza has no such element, or when the element was not parsed into this
         * class.
         */
        fun from(stanza: Stanza): InboxConversationUpdate? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

/*
 * Wraps a single mention time for an inbox entry as an empty element with a stamp attribute. toXML
 * formats the date as an XEP-0082 string, and the Provider parses it back. InboxItemResult embeds
 * this element and calls its Provider directly when it meets a last-mention child.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser
import java.util.Date

/**
 * When the current user was last mentioned in a chat, as part of its inbox entry.
 */
class LastCurrentUserMention(val timestamp: Date) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).attribute(ATTR_STAMP, timestamp.toXmppString()).closeEmptyElement()

    class Provider : ExtensionElementProvider<LastCurrentUserMention>() {
        // A missing or unparsable stamp becomes Date(0), the epoch, so timestamp is never null.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): LastCurrentUserMention =
            LastCurrentUserMention(parser.attribute(ATTR_STAMP)?.toXmppDate() ?: Date(0))
    }

    companion object {
        const val ELEMENT = "last-mention"
        const val NAMESPACE = ChatNamespaces.INBOX
        private const val ATTR_STAMP = "stamp"
    }
}

package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The server's new count of the current user's unread chats.
 */
class UnreadCount(val count: Long) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).attribute(ATTR_COUNT, count).closeEmptyElement()

    class Provider : ExtensionElementProvider<UnreadCount>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): UnreadCount =
            UnreadCount(parser.attribute(ATTR_COUNT)?.toLongOrNull() ?: 0L)
    }

    companion object {
        const val ELEMENT = "unread-count"
        const val NAMESPACE = ChatNamespaces.UNREAD
        private const val ATTR_COUNT = "count"

        fun from(stanza: Stanza): UnreadCount? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

/*
 * Maps a read flag to an empty marked-as-read element in the receipts namespace, and back, with
 * the flag in its value attribute.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Whether the current user has read the message, as the archive returns it.
 */
class MessageMarkedAsRead(val isMarkedAsRead: Boolean) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).attribute(ATTR_VALUE, isMarkedAsRead).closeEmptyElement()

    class Provider : ExtensionElementProvider<MessageMarkedAsRead>() {
        // Unlike MessageHints, an absent value attribute reads as true, so a bare element means
        // read. Any present value other than "true" or "1" gives false.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageMarkedAsRead =
            MessageMarkedAsRead(parser.booleanAttribute(ATTR_VALUE, default = true))
    }

    companion object {
        const val ELEMENT = "marked-as-read"
        const val NAMESPACE = ChatNamespaces.RECEIPTS
        private const val ATTR_VALUE = "value"

        /**
         * Null when the element is absent, which is distinct from isMarkedAsRead being false.
         */
        fun from(stanza: Stanza): MessageMarkedAsRead? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

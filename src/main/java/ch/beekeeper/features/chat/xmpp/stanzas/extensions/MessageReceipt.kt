/*
 * Maps a receipt status string to an empty receipt element and back, keeping the status as raw
 * text without checking its value. toXML leaves the attribute out when status is null, and the
 * Provider yields null when it is missing, so null survives a round trip.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The read status of a message, as the archive returns it for the current user's own messages.
 */
class MessageReceipt(val status: String?) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).optAttribute(ATTR_STATUS, status).closeEmptyElement()

    class Provider : ExtensionElementProvider<MessageReceipt>() {
        // An empty status attribute stays an empty string, not null.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageReceipt =
            MessageReceipt(parser.attribute(ATTR_STATUS))
    }

    companion object {
        const val ELEMENT = "receipt"
        /**
         * Shared with marked-as-read and mark, so only the element name tells these apart.
         */
        const val NAMESPACE = ChatNamespaces.RECEIPTS
        private const val ATTR_STATUS = "status"

        fun from(stanza: Stanza): MessageReceipt? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

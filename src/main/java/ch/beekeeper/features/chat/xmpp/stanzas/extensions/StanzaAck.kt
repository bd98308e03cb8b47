package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The server's acknowledgement that it stored the sent message whose stanza id was [id]; the
 * acknowledging stanza also carries the id the archive gave the message.
 */
class StanzaAck(val id: String) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).attribute(ATTR_ID, id).closeEmptyElement()

    class Provider : ExtensionElementProvider<StanzaAck>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): StanzaAck =
            StanzaAck(parser.attribute(ATTR_ID).orEmpty())
    }

    companion object {
        const val ELEMENT = "ack"
        const val NAMESPACE = ChatNamespaces.ACK
        private const val ATTR_ID = "id"

        fun from(stanza: Stanza): StanzaAck? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser
import java.util.Date

/**
 * The time at which the server received a message.
 */
class Timestamp(val stamp: Date) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).attribute(ATTR_STAMP, stamp.toXmppString()).closeEmptyElement()

    class Provider : ExtensionElementProvider<Timestamp>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): Timestamp =
            Timestamp(parser.attribute(ATTR_STAMP)?.toXmppDate() ?: Date())
    }

    companion object {
        const val ELEMENT = "timestamp"
        const val NAMESPACE = ChatNamespaces.TIMESTAMP
        private const val ATTR_STAMP = "stamp"

        fun from(stanza: Stanza): Timestamp? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

/*
 * Represents a retract request as an empty element with no data. toXML writes only the name and
 * namespace, and the Provider returns a new instance without reading anything.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The payload that, fastened to a message, retracts (deletes) it.
 */
class Retraction : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).closeEmptyElement()

    class Provider : ExtensionElementProvider<Retraction>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): Retraction = Retraction()
    }

    companion object {
        const val ELEMENT = "retract"
        /**
         * Shared with Retracted, so lookups must match the element name as well as the namespace.
         */
        const val NAMESPACE = ChatNamespaces.RETRACT
    }
}

/*
 * Represents the retracted marker as an empty element with no data, so it is written and read
 * purely by name and namespace. isRetracted checks only for presence, so it works whether or not
 * the element was parsed into this class.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The mark on an archived message that has been retracted since.
 */
class Retracted : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment).closeEmptyElement()

    class Provider : ExtensionElementProvider<Retracted>() {
        // Ignores any attributes or content of the element and returns a new instance.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): Retracted = Retracted()
    }

    companion object {
        const val ELEMENT = "retracted"
        /**
         * Same namespace as Retraction; only the element name, retracted or retract, separates the
         * marker from the request.
         */
        const val NAMESPACE = ChatNamespaces.RETRACT

        fun isRetracted(stanza: Stanza): Boolean = stanza.hasExtension(ELEMENT, NAMESPACE)
    }
}

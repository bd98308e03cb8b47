/*
 * Reads and writes the event-message extension. The provider turns the element's type and
 * invisible attributes and its child elements into an EventMessage, and toXML writes them back in
 * the same shape.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * A chat event carried by a message, e.g.
 * `<event-message type='members-added'><actor>1</actor><members><member>2</member></members></event-message>`.
 * An invisible event changes the chat but is not shown in it.
 */
class EventMessage(
    val type: String,
    val payload: List<TreeNode>,
    val invisible: Boolean = false,
) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    /**
     * optBooleanAttribute writes invisible only when it is true, so a visible event has no
     * invisible attribute, which matches the parser's default of false.
     */
    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment)
            .attribute(ATTR_TYPE, type)
            .optBooleanAttribute(ATTR_INVISIBLE, invisible)
            .rightAngleBracket()
            .apply { treeNodes(payload) }
            .closeElement(this)

    class Provider : ExtensionElementProvider<EventMessage>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): EventMessage {
            // A missing type becomes an empty string rather than failing the stanza.
            val type = parser.attribute(ATTR_TYPE).orEmpty()
            val invisible = parser.booleanAttribute(ATTR_INVISIBLE, default = false)
            // The attributes are read first, while the parser still sits on the start tag; reading
            // the children moves the parser on.
            return EventMessage(type, parser.readTreeNodes(initialDepth), invisible)
        }
    }

    companion object {
        const val ELEMENT = "event-message"
        const val NAMESPACE = ChatNamespaces.EVENT_MESSAGE
        private const val ATTR_TYPE = "type"
        private const val ATTR_INVISIBLE = "invisible"

        fun from(stanza: Stanza): EventMessage? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

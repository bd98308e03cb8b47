/*
 * Maps a reply reference, the replied message's id and its sender's JID, to an empty reply element
 * and back. Both attributes are always written, and the Provider turns them back into a Jid and a
 * string.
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

/**
 * Marks a message as a reply to the message [id] sent by [to].
 */
class Reply(val to: Jid, val id: String) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment)
            .attribute(ATTR_TO, to.toString())
            .attribute(ATTR_ID, id)
            .closeEmptyElement()

    class Provider : ExtensionElementProvider<Reply>() {
        // A missing attribute is read as an empty string, so id is never null. The to value goes
        // through JidCreate.from, which throws for text it cannot parse as a JID.
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): Reply =
            Reply(
                to = JidCreate.from(parser.attribute(ATTR_TO).orEmpty()),
                id = parser.attribute(ATTR_ID).orEmpty(),
            )
    }

    companion object {
        const val ELEMENT = "reply"
        const val NAMESPACE = ChatNamespaces.REPLY
        private const val ATTR_TO = "to"
        private const val ATTR_ID = "id"

        /**
         * Returns only the first reply element of the stanza.
         */
        fun from(stanza: Stanza): Reply? = stanza.extensionOf(ELEMENT, NAMESPACE)
    }
}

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
 * Marks the message [stanzaId] as read. The client sends one mark per read message (with the
 * sender's [jid] in group chats); the server sends marks back to senders, with the message's new
 * receipt [status].
 */
class MessageReceiptMark(
    val stanzaId: String,
    val jid: Jid? = null,
    val status: String? = null,
) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): XmlStringBuilder =
        XmlStringBuilder(this, xmlEnvironment)
            .attribute(ATTR_ID, stanzaId)
            .optAttribute(ATTR_JID, jid?.toString())
            .optAttribute(ATTR_STATUS, status)
            .closeEmptyElement()

    class Provider : ExtensionElementProvider<MessageReceiptMark>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageReceiptMark =
            MessageReceiptMark(
                stanzaId = parser.attribute(ATTR_ID).orEmpty(),
                jid = parser.attribute(ATTR_JID)?.let { JidCreate.from(it) },
                status = parser.attribute(ATTR_STATUS),
            )
    }

    companion object {
        const val ELEMENT = "mark"
        const val NAMESPACE = ChatNamespaces.RECEIPTS
        private const val ATTR_ID = "id"
        private const val ATTR_JID = "jid"
        private const val ATTR_STATUS = "status"

        /**
         * Every mark of the stanza, in order.
         */
        fun from(stanza: Stanza): List<MessageReceiptMark> =
            stanza.getExtensions(ELEMENT, NAMESPACE).filterIsInstance<MessageReceiptMark>()
    }
}

package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Asks who has read the message [messageStanzaId] of the chat [jid]; answered by
 * [MessageDetailsIQResult].
 */
class MessageDetailsIQ(val jid: Jid, val messageStanzaId: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_JID, jid.toString())
        xml.attribute(ATTR_ID, messageStanzaId)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "message-details"
        const val NAMESPACE = ChatNamespaces.RECEIPTS
        const val ATTR_JID = "jid"
        const val ATTR_ID = "id"
    }
}

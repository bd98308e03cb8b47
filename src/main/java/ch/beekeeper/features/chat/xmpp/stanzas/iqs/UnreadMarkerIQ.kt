package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Asks for the last message of the chat [jid] that the current user has read; answered by
 * [UnreadMarkerIQResult].
 */
class UnreadMarkerIQ(val jid: Jid) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_JID, jid.toString())
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "unread-marker"
        const val NAMESPACE = ChatNamespaces.UNREAD
        const val ATTR_JID = "jid"
    }
}

package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Asks the server for the number of unread chats of the user [jid] (the user's own bare JID);
 * answered by [RedDotIQResult].
 */
class RedDotIQ(jid: Jid) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
        to = jid
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "red-dot"
        const val NAMESPACE = ChatNamespaces.UNREAD
    }
}

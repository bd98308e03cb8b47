package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Asks for the inbox state of the conversation with [jid]; answered by
 * [InboxConversationStateIQResult].
 */
class InboxConversationStateIQ(val jid: Jid) : IQ(ConversationIQ.ELEMENT, ConversationIQ.NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ConversationIQ.ATTR_JID, jid.toString())
        xml.setEmptyElement()
        return xml
    }
}

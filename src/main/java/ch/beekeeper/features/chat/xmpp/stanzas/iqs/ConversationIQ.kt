package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Base of the IQs that set one property of the inbox state of the conversation with [jid]. The
 * server answers with an empty result.
 */
abstract class ConversationIQ(val jid: Jid) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    protected abstract val propertyName: String
    protected abstract val propertyValue: String

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_JID, jid.toString())
        xml.rightAngleBracket()
        xml.element(propertyName, propertyValue)
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = ChatNamespaces.INBOX_CONVERSATION
        const val ATTR_JID = "jid"
        const val ELEMENT_ARCHIVE = "archive"
        const val ELEMENT_MUTE = "mute"
        const val ELEMENT_READ = "read"
    }
}

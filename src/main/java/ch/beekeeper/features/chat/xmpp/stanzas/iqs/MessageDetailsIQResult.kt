package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.dto.MessageDetailsDTO.Receipt
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.attribute
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppDate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppString
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The members of a chat who have read a message (with the time), and those who have not yet.
 */
class MessageDetailsIQResult(
    val readList: List<Receipt>,
    val unreadList: List<Receipt>,
) : IQ(MessageDetailsIQ.ELEMENT, MessageDetailsIQ.NAMESPACE) {

    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.appendUsers(ELEMENT_READ, readList)
        xml.appendUsers(ELEMENT_UNREAD, unreadList)
        return xml
    }

    private fun IQChildElementXmlStringBuilder.appendUsers(listName: String, users: List<Receipt>) {
        openElement(listName)
        users.forEach { user ->
            halfOpenElement(ELEMENT_USER)
                .attribute(ATTR_JID, user.jid.jidString)
                .optAttribute(ATTR_STAMP, user.timestamp?.toXmppString())
                .closeEmptyElement()
        }
        closeElement(listName)
    }

    class Provider : IQProvider<MessageDetailsIQResult>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageDetailsIQResult {
            val read = mutableListOf<Receipt>()
            val unread = mutableListOf<Receipt>()
            var current: MutableList<Receipt>? = null
            while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> when (parser.name) {
                        ELEMENT_READ -> current = read
                        ELEMENT_UNREAD -> current = unread
                        ELEMENT_USER -> parser.attribute(ATTR_JID)?.let { jid ->
                            current?.add(Receipt(JID(jid), parser.attribute(ATTR_STAMP)?.toXmppDate()))
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                    XmlPullParser.Event.END_DOCUMENT -> break
                    else -> Unit
                }
            }
            return MessageDetailsIQResult(read, unread)
        }
    }

    companion object {
        private const val ELEMENT_READ = "read"
        private const val ELEMENT_UNREAD = "unread"
        private const val ELEMENT_USER = "user"
        private const val ATTR_JID = "jid"
        private const val ATTR_STAMP = "stamp"
    }
}

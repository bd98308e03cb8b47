package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.readTreeNodes
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppDate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppString
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import java.util.Date

/**
 * The inbox state of one conversation: archived, muted until (null when not muted), read.
 */
class InboxConversationStateIQResult(
    val archived: Boolean,
    val mutedUntil: Date?,
    val read: Boolean,
) : IQ(ConversationIQ.ELEMENT, ConversationIQ.NAMESPACE) {

    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.element(ConversationIQ.ELEMENT_ARCHIVE, archived.toString())
        xml.element(ConversationIQ.ELEMENT_MUTE, mutedUntil?.toXmppString() ?: NOT_MUTED)
        xml.element(ConversationIQ.ELEMENT_READ, read.toString())
        return xml
    }

    class Provider : IQProvider<InboxConversationStateIQResult>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxConversationStateIQResult {
            val nodes = parser.readTreeNodes(initialDepth)
            fun value(name: String) = nodes.firstOrNull { it.name == name }?.value
            return InboxConversationStateIQResult(
                archived = value(ConversationIQ.ELEMENT_ARCHIVE) == "true",
                mutedUntil = value(ConversationIQ.ELEMENT_MUTE)?.takeUnless { it == NOT_MUTED }?.toXmppDate(),
                read = value(ConversationIQ.ELEMENT_READ) == "true",
            )
        }
    }

    companion object {
        private const val NOT_MUTED = "0"
    }
}

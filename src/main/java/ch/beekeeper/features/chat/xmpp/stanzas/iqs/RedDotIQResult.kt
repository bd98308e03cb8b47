package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.attribute
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

class RedDotIQResult(val unreadCount: Long) : IQ(RedDotIQ.ELEMENT, RedDotIQ.NAMESPACE) {

    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_UNREAD_COUNT, unreadCount)
        xml.setEmptyElement()
        return xml
    }

    class Provider : IQProvider<RedDotIQResult>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): RedDotIQResult =
            RedDotIQResult(parser.attribute(ATTR_UNREAD_COUNT)?.toLongOrNull() ?: 0L)
    }

    companion object {
        private const val ATTR_UNREAD_COUNT = "unread-count"
    }
}

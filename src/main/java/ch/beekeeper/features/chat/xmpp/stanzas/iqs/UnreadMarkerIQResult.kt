package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.attribute
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppDate
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppString
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import java.util.Date

/**
 * The last message the current user has read in a chat; both are null when nothing was read yet.
 */
class UnreadMarkerIQResult(
    val lastReadMessageStanzaId: String?,
    val lastReadMessageTimestamp: Date?,
) : IQ(UnreadMarkerIQ.ELEMENT, UnreadMarkerIQ.NAMESPACE) {

    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute(ATTR_ID, lastReadMessageStanzaId)
        xml.optAttribute(ATTR_STAMP, lastReadMessageTimestamp?.toXmppString())
        xml.setEmptyElement()
        return xml
    }

    class Provider : IQProvider<UnreadMarkerIQResult>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): UnreadMarkerIQResult =
            UnreadMarkerIQResult(
                lastReadMessageStanzaId = parser.attribute(ATTR_ID),
                lastReadMessageTimestamp = parser.attribute(ATTR_STAMP)?.toXmppDate(),
            )
    }

    companion object {
        private const val ATTR_ID = "last-read-id"
        private const val ATTR_STAMP = "last-read-stamp"
    }
}

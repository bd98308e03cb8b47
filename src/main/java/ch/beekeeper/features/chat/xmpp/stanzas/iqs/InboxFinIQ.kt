package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.attribute
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.booleanAttribute
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Ends the answer to an [InboxIQ]: whether more pages follow and the id of this page, which the
 * next query continues after.
 */
class InboxFinIQ(
    val complete: Boolean,
    val pageId: String?,
    val count: Int,
) : IQ(ELEMENT, ChatNamespaces.INBOX) {

    init {
        type = Type.result
    }

    val hasMore: Boolean
        get() = !complete

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_COMPLETE, complete)
        xml.optAttribute(ATTR_PAGE_ID, pageId)
        xml.attribute(ATTR_COUNT, count)
        xml.setEmptyElement()
        return xml
    }

    class Provider : IQProvider<InboxFinIQ>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxFinIQ =
            InboxFinIQ(
                complete = parser.booleanAttribute(ATTR_COMPLETE, default = true),
                pageId = parser.attribute(ATTR_PAGE_ID),
                count = parser.attribute(ATTR_COUNT)?.toIntOrNull() ?: 0,
            )
    }

    companion object {
        const val ELEMENT = "fin"
        private const val ATTR_COMPLETE = "complete"
        private const val ATTR_PAGE_ID = "page-id"
        private const val ATTR_COUNT = "count"
    }
}

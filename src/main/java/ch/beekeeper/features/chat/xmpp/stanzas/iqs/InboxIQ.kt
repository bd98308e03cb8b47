package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatNamespaces
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.toXmppString
import org.jivesoftware.smack.packet.IQ
import java.util.Date

/**
 * Queries the server inbox. The server answers with one InboxItemResult message per chat, tagged
 * with this IQ's stanza id, and then with an [InboxFinIQ].
 *
 * Either a page of the [box] ordered by time, newest first, updated [before] a time, or the changes
 * since a time ([since]), continued after the page [after].
 */
class InboxIQ(
    val box: BoxType = BoxType.INBOX,
    val limit: Int? = null,
    val before: Date? = null,
    val since: Date? = null,
    val after: String? = null,
) : IQ(ELEMENT, NAMESPACE) {

    constructor(archive: Boolean, limit: Int, before: Date?) : this(
        box = BoxType.from(archive),
        limit = limit,
        before = before,
    )

    init {
        type = Type.set
        // The results carry this id as their query id, so it is set before sending.
        setStanzaId()
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_QUERY_ID, stanzaId)
        xml.rightAngleBracket()
        xml.element(ELEMENT_BOX, box.value)
        xml.optElement(ELEMENT_LIMIT, limit?.toString())
        xml.optElement(ELEMENT_BEFORE, before?.toXmppString())
        xml.optElement(ELEMENT_SINCE, since?.toXmppString())
        xml.optElement(ELEMENT_AFTER, after)
        return xml
    }

    companion object {
        const val ELEMENT = "inbox"
        const val NAMESPACE = ChatNamespaces.INBOX
        const val ATTR_QUERY_ID = "queryid"
        const val ELEMENT_BOX = "box"
        const val ELEMENT_LIMIT = "limit"
        const val ELEMENT_BEFORE = "before"
        const val ELEMENT_SINCE = "since"
        const val ELEMENT_AFTER = "after"
    }
}

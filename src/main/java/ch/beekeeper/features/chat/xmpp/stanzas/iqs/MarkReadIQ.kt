package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jxmpp.jid.Jid

/**
 * Marks the conversation with [jid] as read (no unread messages) or as unread.
 */
class MarkReadIQ(val read: Boolean, jid: Jid) : ConversationIQ(jid) {
    override val propertyName: String = ELEMENT_READ
    override val propertyValue: String = read.toString()
}

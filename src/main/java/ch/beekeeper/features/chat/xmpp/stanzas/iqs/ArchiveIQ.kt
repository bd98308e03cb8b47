package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jxmpp.jid.Jid

/**
 * Moves the conversation with [jid] into the archive, or back into the inbox.
 */
class ArchiveIQ(val archive: Boolean, jid: Jid) : ConversationIQ(jid) {
    override val propertyName: String = ELEMENT_ARCHIVE
    override val propertyValue: String = archive.toString()
}

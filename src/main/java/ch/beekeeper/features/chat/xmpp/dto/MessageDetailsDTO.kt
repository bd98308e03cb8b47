package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

/**
 * Who has read one message (and when) and who has not yet read it.
 */
data class MessageDetailsDTO(
    val readList: List<Receipt>,
    val unreadList: List<Receipt>,
) {
    /**
     * [timestamp] is when [jid] read the message; null while unread.
     */
    data class Receipt(val jid: JID, val timestamp: Date? = null)
}

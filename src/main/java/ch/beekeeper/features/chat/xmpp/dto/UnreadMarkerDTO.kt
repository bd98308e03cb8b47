package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

/**
 * The last message of chat [jid] that the current user has read.
 */
data class UnreadMarkerDTO(
    val jid: JID,
    val lastReadMessageStanzaId: String?,
    val lastReadMessageTimestamp: Date?,
)

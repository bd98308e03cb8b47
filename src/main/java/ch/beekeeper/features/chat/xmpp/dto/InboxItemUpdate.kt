package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

/**
 * A change of the inbox state of chat [jid] pushed by the server.
 */
data class InboxItemUpdate(
    val jid: JID,
    val isArchived: Boolean,
    val mutedUntil: Date?,
    val isMarkedAsRead: Boolean,
)

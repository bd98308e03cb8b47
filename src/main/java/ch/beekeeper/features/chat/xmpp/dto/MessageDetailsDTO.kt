package ch.beekeeper.features.chat.xmpp.dto

/**
 * Who has read and who has not yet read one message, as JIDs.
 */
data class MessageDetailsDTO(
    val readList: List<JID>,
    val unreadList: List<JID>,
)

package ch.beekeeper.features.chat.xmpp.dto

/**
 * The message that a message replies to: its stanza id and the JID of its sender.
 */
data class ReplyDTO(
    val stanzaId: String,
    val jid: JID,
) {
    val sender: JID
        get() = jid
}

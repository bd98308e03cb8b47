package ch.beekeeper.features.chat.xmpp.dto

/**
 * A change of the receipt state of the current user's message with [stanzaId].
 */
data class MessageReceiptStateUpdate(
    val stanzaId: String,
    val state: MessageReceiptStateDTO,
)

package ch.beekeeper.features.chat.xmpp.dto

/**
 * Receipt state of the older chat store (ChatDAO); states only move forward.
 */
enum class MessageReceiptState(private val order: Int) {
    NOT_READ(0),
    PARTIALLY_READ(1),
    FULLY_READ(2);

    fun supercedes(other: MessageReceiptState?): Boolean = other == null || order > other.order
}

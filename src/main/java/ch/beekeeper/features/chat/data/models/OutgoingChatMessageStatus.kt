package ch.beekeeper.features.chat.data.models

/**
 * Sending state of a message written on this device. [order] is the stored value; outgoing
 * messages are listed by it, so pending ones come before failed and sent ones.
 */
enum class OutgoingChatMessageStatus(val order: Int) {
    PENDING(0),
    FAILED(1),
    SENT(2);

    companion object {
        /**
         * An unknown stored value counts as PENDING, so the message is tried again.
         */
        fun fromOrder(order: Int): OutgoingChatMessageStatus = entries.find { it.order == order } ?: PENDING
    }
}

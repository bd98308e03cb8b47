package ch.beekeeper.features.chat.ui.chat.models

/**
 * The delivery state a sent message shows.
 */
enum class MessageReceiptState {
    SENDING,
    SENT,
    PARTIALLY_READ,
    READ,
    FAILED,
    INVISIBLE,
}

package ch.beekeeper.features.chat.ui.chat.models

/**
 * The round button of the message bar: sends what is typed or recorded, or records a voice
 * message while held.
 */
enum class SendButtonState {
    SEND,
    SEND_DISABLED,
    RECORD,
}

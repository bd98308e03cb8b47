package ch.beekeeper.features.chat.ui.chat.models

/**
 * The translation of a message, as requested by the user.
 */
sealed interface MessageTranslation {

    data object InProgress : MessageTranslation

    data class Translated(val body: String) : MessageTranslation
}

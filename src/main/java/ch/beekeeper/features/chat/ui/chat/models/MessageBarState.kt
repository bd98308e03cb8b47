package ch.beekeeper.features.chat.ui.chat.models

import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * What the message bar at the bottom of a chat shows.
 */
sealed class MessageBarState {

    data object Hidden : MessageBarState()

    /**
     * Text input only, without attachments or voice recording.
     */
    data object TextOnly : MessageBarState()

    /**
     * Text input with attachments and voice recording. All plain [Full] states are equal.
     */
    open class Full : MessageBarState() {
        override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Full"
    }

    /**
     * [Full] with the rich text composer shown above the input.
     */
    class FullWithFormatting(val hyperlinkState: HyperlinkState) : Full() {
        override fun equals(other: Any?): Boolean =
            other is FullWithFormatting && other.hyperlinkState == hyperlinkState

        override fun hashCode(): Int = hyperlinkState.hashCode()

        override fun toString(): String = "FullWithFormatting(hyperlinkState=$hyperlinkState)"
    }

    /**
     * A voice message is being recorded; [label] tells for how long.
     */
    data class Recording(val label: Localizable) : MessageBarState()

    /**
     * A recorded voice message waits to be sent and can be played.
     */
    data class Playback(
        val state: MessageVoiceRecordingState.PlaybackState,
        val label: Localizable,
        val offsetPercentage: Int?,
    ) : MessageBarState()

    /**
     * Nothing can be sent; the bar shows why.
     */
    data class Disabled(val errorMessage: Localizable) : MessageBarState() {
        val text: Localizable
            get() = errorMessage
    }

    /**
     * A bot's answer is awaited.
     */
    data object LoadingSpinner : MessageBarState()

    /**
     * A bot asks to pick one of its options instead of typing.
     */
    data class CustomKeyboard(val inputOptions: InputOptions) : MessageBarState()
}

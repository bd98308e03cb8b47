package ch.beekeeper.sdk.ui.pincode.ui.views

/**
 * What a key of the pin keypad is.
 */
sealed class KeypadButtonType {

    data class Digit(val value: Int) : KeypadButtonType()

    data object Backspace : KeypadButtonType()

    data object Biometrics : KeypadButtonType()

    /** A blank cell that does nothing. */
    data object Empty : KeypadButtonType()

    /** Not set up yet. */
    data object None : KeypadButtonType()
}

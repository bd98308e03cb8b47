package ch.beekeeper.sdk.ui.pincode.ui.views

/**
 * One key of the keypad: it is [defaultButton], or [alternativeButton] while [shouldUseAlternative]
 * answers true (asked again whenever the keypad refreshes).
 */
class KeypadButton(
    val defaultButton: KeypadButtonType,
    val alternativeButton: KeypadButtonType? = null,
    val shouldUseAlternative: (() -> Boolean)? = null,
) {
    val type: KeypadButtonType
        get() = defaultButton

    val customType: KeypadButtonType?
        get() = alternativeButton

    val customTypePredicate: (() -> Boolean)?
        get() = shouldUseAlternative
}

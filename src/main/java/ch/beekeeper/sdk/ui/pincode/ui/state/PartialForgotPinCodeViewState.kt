package ch.beekeeper.sdk.ui.pincode.ui.state

sealed class PartialForgotPinCodeViewState {

    /** Whether the screen may be left with back (not while the pin is locked for good). */
    data class BackButton(val isVisible: Boolean) : PartialForgotPinCodeViewState()

    /** Shown while the account is being logged out. */
    data class ProgressDialog(val isVisible: Boolean) : PartialForgotPinCodeViewState()
}

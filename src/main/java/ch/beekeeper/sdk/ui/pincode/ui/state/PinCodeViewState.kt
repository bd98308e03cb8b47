package ch.beekeeper.sdk.ui.pincode.ui.state

/**
 * The unlock screen. A null part leaves that part of the screen as it is.
 */
data class PinCodeViewState(
    val errorState: PartialPinCodeViewState.Error? = null,
    val dotState: PartialPinCodeViewState.DotsState? = null,
    val account: PartialPinCodeViewState.Account? = null,
) {
    val error: PartialPinCodeViewState.Error?
        get() = errorState

    val dotsState: PartialPinCodeViewState.DotsState?
        get() = dotState
}

package ch.beekeeper.sdk.ui.pincode.ui.state

/**
 * The screen to create or change the pin. A null part leaves that part of the screen as it is.
 */
data class CreatePinCodeViewState(
    val title: PartialCreatePinCodeViewState.Title? = null,
    val description: PartialCreatePinCodeViewState.Description? = null,
    val error: PartialCreatePinCodeViewState.Error? = null,
    val dotsState: PartialCreatePinCodeViewState.DotsState? = null,
    val infoButton: PartialCreatePinCodeViewState.InfoButton? = null,
    val dialog: PartialCreatePinCodeViewState.Dialog? = null,
)

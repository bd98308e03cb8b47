/*
 * Holds the forgot-pin screen state; the back button must be given, and the progress dialog starts
 * hidden.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

data class ForgotPinCodeViewState(
    val backButton: PartialForgotPinCodeViewState.BackButton,
    val progressDialog: PartialForgotPinCodeViewState.ProgressDialog = PartialForgotPinCodeViewState.ProgressDialog(isVisible = false),
)

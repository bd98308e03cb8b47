/*
 * Applies a partial update to the forgot-pin state, replacing only the part of its type.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object ForgotPinCodeViewStateReducer : ViewStateReducer<ForgotPinCodeViewState, PartialForgotPinCodeViewState> {

    /**
     * Both parts are non-null, so an update always swaps one value and keeps the other; for
     * example, ProgressDialog(true) shows the dialog while the back button stays as it was.
     */
    override fun reduce(
        state: ForgotPinCodeViewState,
        partialState: PartialForgotPinCodeViewState,
    ): ForgotPinCodeViewState = when (partialState) {
        is PartialForgotPinCodeViewState.BackButton -> state.copy(backButton = partialState)
        is PartialForgotPinCodeViewState.ProgressDialog -> state.copy(progressDialog = partialState)
    }
}

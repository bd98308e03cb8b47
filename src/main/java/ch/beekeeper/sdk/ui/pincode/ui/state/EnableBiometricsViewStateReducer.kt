/*
 * Applies a partial update to the enable-biometrics state by copying it with the new dialog.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object EnableBiometricsViewStateReducer :
    ViewStateReducer<EnableBiometricsViewState, PartialEnableBiometricsViewState> {

    /**
     * Dialog is the only subclass, so every update replaces the dialog; a new subclass needs a
     * branch here to compile.
     */
    override fun reduce(
        state: EnableBiometricsViewState,
        partialState: PartialEnableBiometricsViewState,
    ): EnableBiometricsViewState = when (partialState) {
        is PartialEnableBiometricsViewState.Dialog -> state.copy(dialog = partialState)
    }
}

/*
 * Applies a partial update to the pin settings state, replacing only the part of its type.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object PinCodeSettingsViewStateReducer :
    ViewStateReducer<PinCodeSettingsViewState, PartialPinCodeSettingsViewState> {

    /**
     * A BiometricsSwitch update replaces the whole switch value, including whether it came from a
     * user action, while the dialog stays as it was.
     */
    override fun reduce(
        state: PinCodeSettingsViewState,
        partialState: PartialPinCodeSettingsViewState,
    ): PinCodeSettingsViewState = when (partialState) {
        is PartialPinCodeSettingsViewState.BiometricsSwitch -> state.copy(biometricsSwitch = partialState)
        is PartialPinCodeSettingsViewState.Dialog -> state.copy(dialog = partialState)
    }
}

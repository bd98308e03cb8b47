/*
 * Applies a partial update to the unlock screen state, replacing only the part of its type.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object PinCodeViewStateReducer : ViewStateReducer<PinCodeViewState, PartialPinCodeViewState> {

    /**
     * Each update copies the state with one field swapped; for example, DotsState(3) replaces
     * dotState and keeps the error and the account as they were.
     */
    override fun reduce(state: PinCodeViewState, partialState: PartialPinCodeViewState): PinCodeViewState =
        when (partialState) {
            is PartialPinCodeViewState.Error -> state.copy(errorState = partialState)
            is PartialPinCodeViewState.DotsState -> state.copy(dotState = partialState)
            is PartialPinCodeViewState.Account -> state.copy(account = partialState)
        }
}

/*
 * Folds each partial update into the create-pin screen state, replacing only the part whose type
 * matches and keeping every other part.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object CreatePinCodeViewStateReducer : ViewStateReducer<CreatePinCodeViewState, PartialCreatePinCodeViewState> {

    /**
     * The when is exhaustive over the sealed class, so a new subclass does not compile until it
     * gets a branch here; a Title update, for example, copies the state with only the title
     * swapped.
     */
    override fun reduce(
        state: CreatePinCodeViewState,
        partialState: PartialCreatePinCodeViewState,
    ): CreatePinCodeViewState = when (partialState) {
        is PartialCreatePinCodeViewState.Title -> state.copy(title = partialState)
        is PartialCreatePinCodeViewState.Description -> state.copy(description = partialState)
        is PartialCreatePinCodeViewState.Error -> state.copy(error = partialState)
        is PartialCreatePinCodeViewState.DotsState -> state.copy(dotsState = partialState)
        is PartialCreatePinCodeViewState.InfoButton -> state.copy(infoButton = partialState)
        is PartialCreatePinCodeViewState.Dialog -> state.copy(dialog = partialState)
    }
}

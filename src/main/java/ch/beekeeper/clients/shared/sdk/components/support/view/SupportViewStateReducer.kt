/*
 * Replaces only the field that matches the partial update's subtype, using copy, and keeps the
 * other three. PartialSupportViewState is sealed, so the when needs no else branch, and a new
 * subtype won't compile until it is handled here.
 */
package ch.beekeeper.clients.shared.sdk.components.support.view

import ch.beekeeper.clients.shared.sdk.Reducer

object SupportViewStateReducer : Reducer<SupportViewState, PartialSupportViewState> {
    override fun reduce(state: SupportViewState, partialState: PartialSupportViewState) = when (partialState) {
        is PartialSupportViewState.Options -> state.copy(options = partialState)
        is PartialSupportViewState.Attachments -> state.copy(attachments = partialState)
        is PartialSupportViewState.IsFormValid -> state.copy(isFormValid = partialState)
        is PartialSupportViewState.RequestSubmission -> state.copy(requestSubmission = partialState)
    }
}

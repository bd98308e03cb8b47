/*
 * Folds each partial update into the More state by swapping in the matching slot.
 */
package ch.beekeeper.sdk.ui.domains.more.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object MoreViewStateReducer : ViewStateReducer<MoreViewState, PartialMoreViewState> {

    /**
     * The when has no else branch, so a new PartialMoreViewState subclass fails to compile until
     * it gets a branch here; copy keeps every other slot as it was.
     */
    override fun reduce(state: MoreViewState, partialState: PartialMoreViewState): MoreViewState =
        when (partialState) {
            is PartialMoreViewState.Items -> state.copy(items = partialState)
            is PartialMoreViewState.SearchVisible -> state.copy(searchVisible = partialState)
            is PartialMoreViewState.FilterVisible -> state.copy(filterVisible = partialState)
            is PartialMoreViewState.EmptyState -> state.copy(emptyState = partialState)
            is PartialMoreViewState.Dialog -> state.copy(dialog = partialState)
        }
}

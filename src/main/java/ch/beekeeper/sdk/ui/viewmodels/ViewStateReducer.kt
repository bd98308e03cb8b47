package ch.beekeeper.sdk.ui.viewmodels

/**
 * Builds the next view state from the current one and a partial state that changes one part of
 * it; reducers are pure, so the same inputs always give the same state.
 */
interface ViewStateReducer<ViewState, PartialViewState> {

    fun reduce(state: ViewState, partialState: PartialViewState): ViewState
}

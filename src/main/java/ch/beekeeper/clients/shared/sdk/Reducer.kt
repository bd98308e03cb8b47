package ch.beekeeper.clients.shared.sdk

/**
 * Folds one partial view state into the current view state and returns the new state; the
 * current state itself is left as it is.
 */
interface Reducer<ViewState, PartialViewState> {
    fun reduce(state: ViewState, partialState: PartialViewState): ViewState
}

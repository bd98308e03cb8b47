/*
 * Folds a partial reaction state into the full view state. The Reactions case swaps the whole
 * reactions field for the incoming value, so nothing of the old list is kept.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions.view

import ch.beekeeper.clients.shared.sdk.Reducer

object PostReactionsViewReducer : Reducer<PostReactionsViewState, PartialPostReactionsViewState> {

    override fun reduce(state: PostReactionsViewState, partialState: PartialPostReactionsViewState): PostReactionsViewState =
        when (partialState) {
            is PartialPostReactionsViewState.Reactions -> {
                state.copy(reactions = partialState)
            }
        }
}

/*
 * Merges each partial state into the full screen state by swapping in the matching slice with copy
 * and leaving the other slices untouched; the when covers every case of the sealed interface, so a
 * new partial type needs its own branch here.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view

import ch.beekeeper.clients.shared.sdk.Reducer

object SelectMultipleStreamsViewStateReducer : Reducer<SelectMultipleStreamsViewState, PartialSelectMultipleStreamsViewState> {

    override fun reduce(
        state: SelectMultipleStreamsViewState,
        partialState: PartialSelectMultipleStreamsViewState
    ) = when (partialState) {
        is PartialSelectMultipleStreamsViewState.Streams -> {
            // The incoming Streams replaces the old list outright, so each partial must carry the
            // full list rather than a delta.
            state.copy(allStreams = partialState)
        }

        is PartialSelectMultipleStreamsViewState.FetchingStreams -> {
            state.copy(fetchingStreams = partialState)
        }

        is PartialSelectMultipleStreamsViewState.SelectButtonEnabled -> {
            state.copy(selectButtonEnabled = partialState)
        }
    }
}

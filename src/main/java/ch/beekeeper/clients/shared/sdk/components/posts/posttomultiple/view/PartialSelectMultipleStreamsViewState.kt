/*
 * Partial updates that the reducer folds into the select-multiple-streams screen state, one case
 * per slice: fetch progress, the stream list, and whether the select button is enabled.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.posts.models.StreamUIModel

sealed interface PartialSelectMultipleStreamsViewState {

    data class FetchingStreams(
        val data: RemoteProcessState = RemoteProcessState.NONE,
    ) : PartialSelectMultipleStreamsViewState

    data class Streams(
        val data: List<StreamUIModel> = emptyList()
    ) : PartialSelectMultipleStreamsViewState {

        /**
         * Recomputed on each read by filtering data, so it follows the current selected flags; it
         * is empty when nothing is selected.
         */
        val selected get() = data.filter { it.selected }
    }

    data class SelectButtonEnabled(
        val data: Boolean = false
    ) : PartialSelectMultipleStreamsViewState
}

/*
 * Defines partial updates for the duplication screen, each carrying one piece of state with a
 * default for its initial value.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.posts.models.StreamUIModel

interface PartialPostDuplicateViewState {
    data class Streams(val data: List<StreamUIModel> = emptyList()) : PartialPostDuplicateViewState {
        /**
         * The list is recomputed by filtering on every access and is empty when nothing is
         * selected.
         */
        val selected: List<StreamUIModel> get() = data.filter { it.selected }
    }

    data class PostDuplication(val data: RemoteProcessState = RemoteProcessState.NONE) : PartialPostDuplicateViewState
    /**
     * The button starts disabled by default.
     */
    data class PostButtonEnabled(val data: Boolean = false) : PartialPostDuplicateViewState
    data class FetchingStreams(val data: RemoteProcessState = RemoteProcessState.NONE) : PartialPostDuplicateViewState
}

/*
 * Full state of the select-multiple-streams screen, one partial state per slice; every slice has a
 * default, so the empty constructor gives no streams, fetch state NONE and a disabled select
 * button.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState

data class SelectMultipleStreamsViewState(
    val allStreams: PartialSelectMultipleStreamsViewState.Streams =
        PartialSelectMultipleStreamsViewState.Streams(),
    val fetchingStreams: PartialSelectMultipleStreamsViewState.FetchingStreams =
        PartialSelectMultipleStreamsViewState.FetchingStreams(),
    val selectButtonEnabled: PartialSelectMultipleStreamsViewState.SelectButtonEnabled =
        PartialSelectMultipleStreamsViewState.SelectButtonEnabled(),
) {

    /**
     * True only while the fetch is IN_PROGRESS; NONE and any other state give false.
     */
    val isInProgress get() = fetchingStreams.data == RemoteProcessState.IN_PROGRESS
}

package ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view

import ch.beekeeper.clients.shared.sdk.Reducer
import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState

/**
 * The stream picker for duplicating a post: the streams to pick from, whether they are being
 * fetched, whether the copies are being posted, and whether posting is possible.
 */
data class PostDuplicateViewState(
    val allStreams: PartialPostDuplicateViewState.Streams = PartialPostDuplicateViewState.Streams(),
    val fetchingStreams: PartialPostDuplicateViewState.FetchingStreams = PartialPostDuplicateViewState.FetchingStreams(),
    val postDuplication: PartialPostDuplicateViewState.PostDuplication = PartialPostDuplicateViewState.PostDuplication(),
    val postButtonEnabled: PartialPostDuplicateViewState.PostButtonEnabled = PartialPostDuplicateViewState.PostButtonEnabled(),
) {
    /**
     * While the streams are fetched or the copies are posted.
     */
    fun isInProgress(): Boolean =
        fetchingStreams.data == RemoteProcessState.IN_PROGRESS ||
            postDuplication.data == RemoteProcessState.IN_PROGRESS

    /**
     * A stream is picked and nothing is running.
     */
    val isPostDuplicationEnabled: Boolean
        get() = postButtonEnabled.data && !isInProgress()
}

object PostDuplicateViewStateReducer : Reducer<PostDuplicateViewState, PartialPostDuplicateViewState> {
    override fun reduce(state: PostDuplicateViewState, partialState: PartialPostDuplicateViewState): PostDuplicateViewState =
        when (partialState) {
            is PartialPostDuplicateViewState.Streams -> state.copy(allStreams = partialState)
            is PartialPostDuplicateViewState.FetchingStreams -> state.copy(fetchingStreams = partialState)
            is PartialPostDuplicateViewState.PostDuplication -> state.copy(postDuplication = partialState)
            is PartialPostDuplicateViewState.PostButtonEnabled -> state.copy(postButtonEnabled = partialState)
            else -> state
        }
}

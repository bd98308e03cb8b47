package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The stream details screen: the stream (null until it is loaded) and whether it is being fetched.
 */
data class StreamDetailsViewState(
    val stream: PartialStreamDetailsViewState.Stream = PartialStreamDetailsViewState.Stream(null),
    val loading: PartialStreamDetailsViewState.Loading = PartialStreamDetailsViewState.Loading(false),
)

/**
 * The stream as its details screen shows it: name, description, cover image URL, the labels it
 * highlights and whether the user gets notified about its posts.
 */
data class StreamDetails(
    val id: Int,
    val name: String,
    val description: String?,
    val coverImage: String?,
    val highlightedLabels: List<String>,
    val subscribed: Boolean,
)

sealed class PartialStreamDetailsViewState {
    data class Stream(val stream: StreamDetails?) : PartialStreamDetailsViewState() {
        val data: StreamDetails?
            get() = stream
    }

    data class Loading(val data: Boolean) : PartialStreamDetailsViewState()
}

object StreamDetailsViewStateReducer : ViewStateReducer<StreamDetailsViewState, PartialStreamDetailsViewState> {
    override fun reduce(state: StreamDetailsViewState, partialState: PartialStreamDetailsViewState): StreamDetailsViewState =
        when (partialState) {
            is PartialStreamDetailsViewState.Stream -> state.copy(stream = partialState)
            is PartialStreamDetailsViewState.Loading -> state.copy(loading = partialState)
        }
}

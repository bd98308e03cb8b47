/*
 * Holds the video screen's state as two independent parts, loading and dialog.
 * VideoViewStateReducer folds each partial update into it and replaces only the matching field, so
 * a Loading(false) leaves a shown dialog in place. The default state is loading with no dialog.
 */
package ch.beekeeper.sdk.ui.domains.videos.viewstate

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The video screen: whether the video is loading (or buffering) and the dialog shown, if any.
 */
data class VideoViewState(
    val loading: PartialVideoViewState.Loading = PartialVideoViewState.Loading(true),
    val dialog: PartialVideoViewState.Dialog = PartialVideoViewState.Dialog(null),
)

sealed class PartialVideoViewState {
    data class Loading(val data: Boolean) : PartialVideoViewState()

    data class Dialog(val data: DialogConfig?) : PartialVideoViewState()
}

object VideoViewStateReducer : ViewStateReducer<VideoViewState, PartialVideoViewState> {
    /**
     * Each branch copies the state with one field swapped. The `when` must cover every sealed
     * subclass, so a new subclass needs a branch here.
     */
    override fun reduce(state: VideoViewState, partialState: PartialVideoViewState): VideoViewState =
        when (partialState) {
            is PartialVideoViewState.Loading -> state.copy(loading = partialState)
            is PartialVideoViewState.Dialog -> state.copy(dialog = partialState)
        }
}

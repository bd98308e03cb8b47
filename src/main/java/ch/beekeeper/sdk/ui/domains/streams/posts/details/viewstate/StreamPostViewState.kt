package ch.beekeeper.sdk.ui.domains.streams.posts.details.viewstate

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The comment being written below a post: its text and image, the dialog shown, whether sending
 * blocks the screen, and the suggested comments.
 */
data class StreamPostViewState(
    val commentText: PartialStreamPostViewState.CommentText = PartialStreamPostViewState.CommentText(""),
    val commentImage: PartialStreamPostViewState.CommentImage = PartialStreamPostViewState.CommentImage(null),
    val dialog: PartialStreamPostViewState.Dialog = PartialStreamPostViewState.Dialog(null),
    val blockingLoading: PartialStreamPostViewState.BlockingLoading = PartialStreamPostViewState.BlockingLoading(false),
    val commentSuggestions: PartialStreamPostViewState.CommentSuggestions = PartialStreamPostViewState.CommentSuggestions(),
)

sealed class PartialStreamPostViewState {
    data class CommentText(val data: String) : PartialStreamPostViewState()

    /**
     * The attached image or its upload; null when there is none.
     */
    data class CommentImage(val data: MediumWrapperRealmModel?) : PartialStreamPostViewState()

    data class Dialog(val data: DialogConfig?) : PartialStreamPostViewState()

    data class BlockingLoading(val isVisible: Boolean) : PartialStreamPostViewState()

    /**
     * The suggested comments: shown or not, being fetched, and the suggestions (null until
     * fetched, empty when there are none or fetching failed).
     */
    data class CommentSuggestions(
        val show: Boolean = false,
        val isLoading: Boolean = false,
        val data: List<String>? = null,
    ) : PartialStreamPostViewState()
}

object StreamPostViewStateReducer : ViewStateReducer<StreamPostViewState, PartialStreamPostViewState> {
    override fun reduce(state: StreamPostViewState, partialState: PartialStreamPostViewState): StreamPostViewState =
        when (partialState) {
            is PartialStreamPostViewState.CommentText -> state.copy(commentText = partialState)
            is PartialStreamPostViewState.CommentImage -> state.copy(commentImage = partialState)
            is PartialStreamPostViewState.Dialog -> state.copy(dialog = partialState)
            is PartialStreamPostViewState.BlockingLoading -> state.copy(blockingLoading = partialState)
            is PartialStreamPostViewState.CommentSuggestions -> state.copy(commentSuggestions = partialState)
        }
}

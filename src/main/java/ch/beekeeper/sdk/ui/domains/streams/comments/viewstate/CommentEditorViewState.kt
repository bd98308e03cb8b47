package ch.beekeeper.sdk.ui.domains.streams.comments.viewstate

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The comment editor: whether a save blocks the screen, the dialog shown, the attached image and
 * the comment's text.
 */
data class CommentEditorViewState(
    val blockingLoading: PartialCommentEditorViewState.BlockingLoading = PartialCommentEditorViewState.BlockingLoading(false),
    val dialog: PartialCommentEditorViewState.Dialog = PartialCommentEditorViewState.Dialog(null),
    val commentImage: PartialCommentEditorViewState.CommentImage = PartialCommentEditorViewState.CommentImage(null, emptyState = true),
    val commentText: PartialCommentEditorViewState.CommentText = PartialCommentEditorViewState.CommentText(""),
)

sealed class PartialCommentEditorViewState {
    data class BlockingLoading(val data: Boolean) : PartialCommentEditorViewState()

    data class Dialog(val data: DialogConfig?) : PartialCommentEditorViewState()

    /**
     * The attached image, or its upload ([data] null when there is none); [emptyState] while no
     * upload has reported yet. With [ignoreNetworkConnection] the image is shown as if online.
     */
    data class CommentImage(
        val data: MediumWrapperRealmModel?,
        val emptyState: Boolean,
        val ignoreNetworkConnection: Boolean = false,
    ) : PartialCommentEditorViewState()

    data class CommentText(val data: String) : PartialCommentEditorViewState()
}

object CommentEditorViewStateReducer : ViewStateReducer<CommentEditorViewState, PartialCommentEditorViewState> {
    override fun reduce(state: CommentEditorViewState, partialState: PartialCommentEditorViewState): CommentEditorViewState =
        when (partialState) {
            is PartialCommentEditorViewState.BlockingLoading -> state.copy(blockingLoading = partialState)
            is PartialCommentEditorViewState.Dialog -> state.copy(dialog = partialState)
            is PartialCommentEditorViewState.CommentImage -> state.copy(commentImage = partialState)
            is PartialCommentEditorViewState.CommentText -> state.copy(commentText = partialState)
        }
}

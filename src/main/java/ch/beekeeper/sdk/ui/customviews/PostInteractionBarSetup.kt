package ch.beekeeper.sdk.ui.customviews

import androidx.compose.runtime.Composable

/**
 * The interaction bar (reactions, comments, reaction summary) of [postView], drawn from the view's
 * state on each composition; see [PostInteractionBarContent].
 */
@Composable
internal fun setUpPostInteractionBarContent(
    postView: PostView,
    shouldHidePostAndCommentLikeCount: Boolean,
) {
    PostInteractionBarContent(postView, shouldHidePostAndCommentLikeCount).invoke()
}

/*
 * Wraps a PostView as a composable lambda so that the post's interaction bar can be passed
 * wherever a `@Composable () -> Unit` is expected. Each time it is invoked, it reads the view's
 * current comment, reaction and popup state and hands it to PostInteractionsView. Clicks, long
 * clicks and reaction picks are sent back to the view's own handlers.
 */
package ch.beekeeper.sdk.ui.customviews

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views.PostInteractionsView

/**
 * The like-count flag is fixed when this is built, while every other value is read from the view
 * on each invoke.
 */
internal class PostInteractionBarContent(
    private val view: PostView,
    private val shouldHidePostAndCommentLikeCount: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The comment callback does nothing unless postData holds a post and a comment listener is
        // set; isViewAttachedToWindow gets the value of canAnimateReactions as read during this
        // call.
        PostInteractionsView(
            modifier = Modifier.padding(top = MaterialDimensions.standard16),
            commentCount = view.commentCount,
            isReactionsButtonVisible = view.isReactionsButtonVisible(),
            isCommentsButtonVisible = view.isCommentsButtonVisible(),
            hasUserCommented = view.hasUserCommented,
            currentUserPostReaction = view.currentUserPostReaction,
            selectedReactionEmoji = view.currentUserPostReactionName,
            onReactionButtonClick = { view.onReactionButtonClicked() },
            onReactionButtonLongClick = { view.reactionButtonLongClickListener() },
            onRegisterReaction = { view.onReactionSelected(it) },
            onCommentButtonClick = {
                view.postData.item?.let { post ->
                    view.commentButtonClickListener?.invoke(post)
                }
            },
            onReactionSummaryClick = { view.onReactionSummaryClick() },
            shouldHidePostAndCommentLikeCount = shouldHidePostAndCommentLikeCount,
            sumOfReactionsCount = view.reactionSum,
            reactionStats = view.reactionStats,
            availableReactions = view.availableReactions,
            popupState = view.popupState,
            rootWindowInsets = { view.reactionPopupWindowMargins() },
            isViewAttachedToWindow = view.canAnimateReactions.value,
        )
    }
}

package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.modern.popup.AnchoredPopupState
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils
import ch.beekeeper.sdk.ui.utils.compose.modifiers.clickableWithoutRipple

/**
 * The interactions below a post in a stream: the summary of its reactions (their emojis and sum)
 * above the bar with the reaction and comment buttons.
 *
 * @param commentCount the number of comments, shown on the comment button.
 * @param isReactionsButtonVisible whether the bar shows the reaction button.
 * @param isCommentsButtonVisible whether the bar shows the comment button.
 * @param hasUserCommented marks the comment button as active.
 * @param currentUserPostReaction the emoji of the current user's reaction, null when the user has
 * not reacted; the reaction button then shows the plain like icon.
 * @param selectedReactionEmoji the name of the current user's reaction, the reaction button's label
 * (the localized "Like" when null).
 * @param onRegisterReaction called with the emoji chosen in the reactions popup.
 * @param shouldHidePostAndCommentLikeCount hides the reactions summary; the bar stays.
 * @param sumOfReactionsCount the number of reactions of the post; the summary shows only above 0.
 * @param reactionStats the emojis the summary shows.
 * @param availableReactions the reactions the popup offers.
 * @param popupState the visibility of the reactions popup.
 * @param rootWindowInsets the bounds the popup keeps within.
 * @param isViewAttachedToWindow whether changes animate; a view being bound shows its state at once.
 */
@Composable
fun PostInteractionsView(
    commentCount: Int,
    isReactionsButtonVisible: Boolean,
    isCommentsButtonVisible: Boolean,
    hasUserCommented: Boolean,
    currentUserPostReaction: String?,
    selectedReactionEmoji: String?,
    onReactionButtonClick: () -> Unit,
    onReactionButtonLongClick: () -> Unit,
    onRegisterReaction: (String) -> Unit,
    onCommentButtonClick: () -> Unit,
    onReactionSummaryClick: () -> Unit,
    shouldHidePostAndCommentLikeCount: Boolean,
    sumOfReactionsCount: Int,
    reactionStats: ReactionCollection,
    availableReactions: ReactionCollection,
    popupState: AnchoredPopupState,
    rootWindowInsets: () -> IntRect,
    isViewAttachedToWindow: Boolean,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val canAnimate = isViewAttachedToWindow
    Column(modifier = modifier) {
        AnimatedVisibility(
            visible = !shouldHidePostAndCommentLikeCount && sumOfReactionsCount > 0,
            enter = if (canAnimate) TransitionUtils.fadeInAndExpand(alignment = Alignment.Bottom) else EnterTransition.None,
            exit = if (canAnimate) TransitionUtils.fadeOutAndShrink(alignment = Alignment.Bottom) else ExitTransition.None,
        ) {
            Column {
                PostInteractionsStatsView(
                    count = sumOfReactionsCount,
                    collection = reactionStats,
                    canAnimate = canAnimate,
                    modifier = Modifier
                        .padding(horizontal = MaterialDimensions.standard16)
                        .clickableWithoutRipple(interactionSource = interactionSource, onClick = onReactionSummaryClick)
                        .testTag("PostInteractionsViewStats"),
                )
                Spacer(modifier = Modifier.size(size = MaterialDimensions.standard8))
            }
        }

        // With neither button there is no bar, and no divider above it.
        if (isReactionsButtonVisible || isCommentsButtonVisible) {
            Divider(
                color = LocalBeekeeperSemanticColors.current.dividerColor,
                thickness = 0.5.dp,
            )
            PostInteractionsBar(
                modifier = Modifier.testTag("PostInteractionsViewInteractionBar"),
                commentCount = commentCount,
                showLike = isReactionsButtonVisible,
                showComment = isCommentsButtonVisible,
                isCommentEnabled = hasUserCommented,
                likeEmoji = currentUserPostReaction,
                likeLabel = selectedReactionEmoji,
                reactions = availableReactions,
                popupState = popupState,
                popupBounds = rootWindowInsets,
                onLikeClick = onReactionButtonClick,
                onLikeLongClick = onReactionButtonLongClick,
                onCommentClick = onCommentButtonClick,
                onReactionSelected = onRegisterReaction,
            )
        }
    }
}

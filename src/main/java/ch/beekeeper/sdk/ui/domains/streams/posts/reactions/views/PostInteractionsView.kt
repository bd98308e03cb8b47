package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.modern.popup.AnchoredPopupState
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils
import ch.beekeeper.sdk.ui.utils.compose.modifiers.clickableWithoutRipple

/**
 * Represents the component that displays information about post interactions.
 * The bar appears below posts and contains clickable items responsible for
 * specific actions related to the post.
 * When there are reactions added to a post reactions stats appear on a top of interaction bar.
 *
 * @param count The number of comments.
 * @param showReactionSum If true shows stats
 * @param showBar If true shows interaction bar
 * @param isSumHidden If true does not show reaction stats, but shows the interaction bar
 * @param reactionSum Total count of reaction
 * @param reactionStats Sorted Collection containing a reaction value and count
 * @param barReactions Collection containing reactions to be displayed in a reaction bar
 * @param onCommentClick Comment click Event.
 * @param onReactionClick Callback for reation clicks
 * @param onAddReactionClick Callback for adding new reaction
 * @param onReactionSummaryClick Callback for clicks the on the reaction summary
 * @param popupState A holder for popup configuration and trigger e.g. [ReactionBarPopupState]
 * @param anchorBounds Popup anchor bounds
 */
@Composable
fun PostInteractionsView(
    modifier: Modifier = Modifier,
    count: Int = 0,
    showReactionSum: Boolean = true,
    showBar: Boolean = true,
    showComments: Boolean = false,
    commentsLabel: String? = null,
    shareLabel: String? = null,
    onCommentClick: (() -> Unit)? = null,
    onLikeClick: (() -> Unit)? = null,
    onReactionClick: ((String) -> Unit)? = null,
    onAddReactionClick: (() -> Unit)? = null,
    onReactionSummaryClick: (() -> Unit)? = null,
    isSumHidden: Boolean = false,
    reactionSum: Int = 0,
    reactionStats: ReactionCollection = ReactionCollection(emptyList()),
    barReactions: ReactionCollection = ReactionCollection(emptyList()),
    popupState: AnchoredPopupState = remember { AnchoredPopupState() },
    anchorBounds: () -> IntRect = { IntRect.Zero },
    canAnimate: Boolean = true,
) {
    // One remembered source is kept across recompositions for the ripple-free summary click.
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier) {
        // Seeded with the first values, so hiding before any later update still has something to
        // show.
        var oldReactionSum by remember { mutableIntStateOf(reactionSum) }
        var oldReactionStats by remember { mutableStateOf(reactionStats) }
        // SideEffect runs only after a composition is applied, so while a composition is running
        // the old values still hold what the previous frame showed. This lets the hiding frame
        // read the sum and stats it is animating out.
        SideEffect {
            oldReactionSum = reactionSum
            oldReactionStats = reactionStats
        }
        // A sum of zero hides the stats even when both flags allow them.
        val isVisible = !isSumHidden && reactionSum > 0 && showReactionSum

        // When canAnimate is false, the stats appear and disappear instantly with no fade or
        // resize.
        AnimatedVisibility(
            visible = isVisible,
            enter = if (canAnimate) TransitionUtils.fadeInAndExpand(alignment = Alignment.Bottom) else EnterTransition.None,
            exit = if (canAnimate) TransitionUtils.fadeOutAndShrink(alignment = Alignment.Bottom) else ExitTransition.None,
        ) {
            Column {
                // While hiding, keep showing the last values so the exit animation doesn't flash new data
                val displayedReactionSum = remember(reactionSum) {
                    // The value is remembered by reactionSum only, so toggling isSumHidden or
                    // showReactionSum alone keeps the cached number. For example, when the sum
                    // drops from 3 to 0, isVisible is false and 3 stays on screen until the exit
                    // finishes.
                    if (isVisible) reactionSum else oldReactionSum
                }
                val displayedReactionStats = remember(reactionStats) {
                    // Same rule as the sum: the previous stats stay on screen while the exit
                    // animation runs, instead of the new, possibly empty, collection.
                    if (isVisible) reactionStats else oldReactionStats
                }
                PostInteractionsStatsView(
                    reactionSum = displayedReactionSum,
                    reactionStats = displayedReactionStats,
                    canAnimate = canAnimate,
                    modifier = Modifier
                        .padding(horizontal = MaterialDimensions.standard16)
                        .clickableWithoutRipple(interactionSource = interactionSource) {
                            // With a null callback the summary still takes the click but does
                            // nothing.
                            onReactionSummaryClick?.invoke()
                        }
                        .testTag("PostInteractionsViewStats"),
                )

                // The spacer sits inside the animated block, so the gap collapses together with
                // the stats.
                Spacer(modifier = Modifier.size(size = MaterialDimensions.standard8))
            }
        }

        // Visible stats need showReactionSum, so the divider and bar always follow them. With both
        // flags false, nothing below the stats is drawn.
        if (showReactionSum || showBar) {
            Divider(
                color = LocalBeekeeperSemanticColors.current.dividerColor,
                thickness = 0.5.dp,
            )

            PostInteractionsBar(
                modifier = Modifier
                    .testTag("PostInteractionsViewInteractionBar"),
                count = count,
                showReactionSum = showReactionSum,
                showBar = showBar,
                showComments = showComments,
                commentsLabel = commentsLabel,
                shareLabel = shareLabel,
                barReactions = barReactions,
                popupState = popupState,
                anchorBounds = anchorBounds,
                onCommentClick = onCommentClick,
                onLikeClick = onLikeClick,
                onAddReactionClick = onAddReactionClick,
                onReactionClick = onReactionClick,
                canAnimate = canAnimate,
            )
        }
    }
}

@Preview
@Composable
@PreviewLightDark
private fun PostInteractionsPreview() {
    BeekeeperComposePreview {
        PostInteractionsView(
            popupState = rememberReactionBarPopupState(),
        )
    }
}

@Preview
@Composable
@PreviewLightDark
private fun PostInteractionsSumHiddenPreview() {
    BeekeeperComposePreview {
        // Stats are passed in but isSumHidden suppresses them, so only the bar renders.
        PostInteractionsView(
            isSumHidden = true,
            reactionSum = 2,
            reactionStats = reactionCollectionOf(
                "Like" to 1,
                "Heart" to 1,
            ),
        )
    }
}

/*
 * Draws a post's action bar: a like button and a comment button that share the row width equally.
 * The like button anchors a reactions popup. Pointer movement over the like button is turned into
 * window coordinates and fed to a PopupPointerEventProcessor, and the popup content receives that
 * same processor instance, so events that start on the like button can reach the popup. The popup
 * reports its window offset through onOffsetChanged into state that its content reads. When
 * enabled is false, only the tap callbacks are removed.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.core.utils.NumberFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.popup.AnchoredPopup
import ch.beekeeper.sdk.ui.customviews.composable.modern.popup.AnchoredPopupState
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.Reaction
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection
import ch.beekeeper.sdk.ui.utils.compose.modifiers.trackPointerMovement

/**
 * showLike and showComment choose which buttons are composed. enabled turns off taps only: the
 * like long-press still runs its haptic feedback and onLikeLongClick. popupState defaults to a
 * remembered instance, and popupBounds defaults to IntRect.Zero as the anchor.
 */
@Composable
fun PostInteractionsBar(
    modifier: Modifier = Modifier,
    commentCount: Int = 0,
    showLike: Boolean = true,
    showComment: Boolean = true,
    isCommentEnabled: Boolean = false,
    likeEmoji: String? = null,
    likeLabel: String? = null,
    reactions: ReactionCollection = ReactionCollection(emptyList()),
    popupState: AnchoredPopupState = remember { AnchoredPopupState() },
    popupBounds: () -> IntRect = { IntRect.Zero },
    onLikeClick: (() -> Unit)? = null,
    onLikeLongClick: (() -> Unit)? = null,
    onCommentClick: (() -> Unit)? = null,
    onReactionSelected: ((emoji: String) -> Unit)? = null,
    enabled: Boolean = true,
) {
    // Each child carries weight(1f), so two visible buttons take half the width each, and a single
    // visible button takes the whole row.
    Row(
        modifier = modifier
            .padding(horizontal = MaterialDimensions.standard16, vertical = MaterialDimensions.standard4)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        if (showLike) {
            val haptics = LocalHapticFeedback.current
            // The processor is remembered because the tracking modifier and the popup content must
            // hold the same instance across recompositions, or events would be split between two
            // objects.
            val popupPointerEventProcessor = remember { PopupPointerEventProcessor() }
            val popupOffset = remember { mutableStateOf(IntOffset.Zero) }
            // Holds the like button's window position from its latest layout. It stays Offset.Zero
            // until the first placement.
            val likePosition = remember { mutableStateOf(Offset.Zero) }
            // Centres the like button inside its weighted half. The popup is declared here so its
            // anchor is this area.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // onOffsetChanged stores the popup's placement so the popup content can relate
                // window-space pointer positions to itself.
                AnchoredPopup(
                    popupState = popupState,
                    onDismissRequest = { popupState.isVisible = false },
                    offset = DpOffset(x = -16.dp, y = -14.dp),
                    anchorBounds = popupBounds,
                    onOffsetChanged = { popupOffset.value = it },
                    content = {
                        PostReactionsPopup(
                            reactions = reactions,
                            positionInWindow = popupOffset,
                            onReactionSelected = onReactionSelected,
                            pointerEventProcessor = popupPointerEventProcessor,
                        )
                    },
                )

                // A null likeLabel or likeEmoji falls back to the string resource and the
                // thumbs-up emoji.
                val label = likeLabel ?: stringResource(R.string.btn_like)
                val icon = ButtonIcon(IconContent.Emoji(likeEmoji ?: "👍"))
                val unselectedIcon = ButtonIcon(IconContent.ImageResource(R.drawable.ic_thumb_up_not_filled))
                // Shadows the function's modifier parameter, so the caller's modifier reaches only
                // the Row.
                val modifier = Modifier
                    .onGloballyPositioned { coordinates -> likePosition.value = coordinates.positionInWindow() }
                    .trackPointerMovement { type, position ->
                        val targetPosition = likePosition.value + position
                        popupPointerEventProcessor.onPointerEvent(
                            PopupPointerEventProcessor.PointerEvent(
                                type = type,
                                rawPosition = targetPosition,
                            ),
                        )
                    }
                    .testTag("PostInteractionsBarLike")
                // isActive is true whenever likeEmoji is non-null, and the button then shows the
                // emoji instead of the outlined thumb drawable.
                PostInteractionButton(
                    label = label,
                    activeIcon = icon,
                    inactiveIcon = unselectedIcon,
                    modifier = modifier,
                    isActive = likeEmoji != null,
                    onClick = onLikeClick.takeIf { enabled },
                    onLongClick = {
                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        onLikeLongClick?.invoke()
                    },
                )
            }
        }

        // The label is the compact-formatted count, while labelNumericValue passes the raw number
        // alongside it.
        if (showComment) {
            val label = NumberFormatter.compact(commentCount)
            // Both states use the same outlined drawable, so isCommentEnabled changes the active
            // flag but not the icon.
            val selectedIcon = ButtonIcon(IconContent.ImageResource(R.drawable.ic_comment_not_filled))
            val unselectedIcon = ButtonIcon(IconContent.ImageResource(R.drawable.ic_comment_not_filled))
            val commentModifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("PostInteractionsBarComment")
            PostInteractionButton(
                label = label,
                activeIcon = selectedIcon,
                inactiveIcon = unselectedIcon,
                modifier = commentModifier,
                labelNumericValue = commentCount,
                isActive = isCommentEnabled,
                onClick = onCommentClick.takeIf { enabled },
            )
        }
    }
}

/**
 * Preview cases: liked with reactions, comment-only and disabled, a custom emoji with 1234
 * comments, not liked with the like button hidden, and a comment-only bar with the comment button
 * active.
 */
@BeekeeperComponentPreview
@Composable
private fun PostInteractionsBarPreview() {
    BeekeeperComposePreview {
        Column {
            // The collection is remembered so recompositions reuse one instance, and it is shared
            // by the previews that show reactions.
            val reactions = remember {
                ReactionCollection(
                    listOf(
                        Reaction(emoji = "👍", count = 100, selected = true),
                        Reaction(emoji = "👏", count = 0),
                        Reaction(emoji = "🎊", count = 0),
                        Reaction(emoji = "❤️️"),
                    ),
                )
            }
            PostInteractionsBar(
                commentCount = 0,
                likeEmoji = "👍",
                onLikeClick = {},
                onCommentClick = {},
                onLikeLongClick = {},
                reactions = reactions,
                onReactionSelected = {}
            )
            // enabled = false here nulls onCommentClick inside the bar even though a callback is
            // supplied.
            PostInteractionsBar(
                commentCount = 1,
                showLike = false,
                onCommentClick = {},
                isCommentEnabled = true,
                enabled = false,
            )
            PostInteractionsBar(
                commentCount = 1234,
                likeEmoji = "🐱",
                onLikeClick = {},
                onCommentClick = {},
                onLikeLongClick = {},
                reactions = reactions,
                onReactionSelected = {}
            )
            // With showLike false, the passed reactions and onLikeLongClick are never used,
            // because the popup is composed only with the like button.
            PostInteractionsBar(
                commentCount = 12345,
                onCommentClick = {},
                onLikeLongClick = {},
                reactions = reactions,
                showLike = false
            )
            PostInteractionsBar(
                commentCount = 12346,
                showLike = false,
                isCommentEnabled = true,
                onCommentClick = {},
                onLikeLongClick = {},
                reactions = reactions,
            )
        }
    }
}

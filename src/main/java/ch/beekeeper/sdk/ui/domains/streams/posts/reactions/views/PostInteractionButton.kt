/*
 * Draws a post interaction control: a rounded, full-width row holding an icon and a label, styled
 * one way when active and another when not. PostInteractionButton sets the long-press timeout and
 * the ripple color around the row, then picks the active or inactive icon for IconContent and
 * builds the label style for TextContent. IconContent cross-fades between icon contents, and
 * TextContent shows either plain text or an AnimatedCounter. The canAnimate flag is passed down so
 * one switch governs both the icon transition and the plain label's size animation.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperViewConfiguration
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperRipple
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.AnimatedCounter
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Handed to BeekeeperViewConfiguration below, so a press on the row must last 300 milliseconds
 * before it counts as a long click.
 */
private val POST_INTERACTION_LONG_PRESS_TIMEOUT: Duration = 300.toDuration(DurationUnit.MILLISECONDS)

/**
 * The isActive flag drives three things at once: which icon is shown, the label font weight
 * (SEMI_BOLD versus MEDIUM) and the label color. If labelNumericValue is null, the label is static
 * text; otherwise it is counted.
 */
@Composable
internal fun PostInteractionButton(
    label: String,
    activeIcon: ButtonIcon,
    inactiveIcon: ButtonIcon,
    modifier: Modifier = Modifier,
    labelNumericValue: Int? = null,
    isActive: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    canAnimate: Boolean = true,
) {
    // Wraps the clickable row, so the timeout and the ripple color apply to the gestures attached
    // inside it.
    BeekeeperViewConfiguration(duration = POST_INTERACTION_LONG_PRESS_TIMEOUT) {
        BeekeeperRipple(color = LocalBeekeeperSemanticColors.current.backgroundAction) {
            Row(
                modifier = modifier
                    .clip(RoundedCornerShape(MaterialDimensions.standard8))
                    .height(MaterialDimensions.standard40)
                    .fillMaxWidth()
                    .then(
                        if (onClick != null) {
                            // The long-click handler may be null, and then only taps respond. A
                            // non-null onLongClick is attached only inside this branch, so it has
                            // no effect when onClick is null.
                            Modifier.combinedClickable(
                                onClick = onClick,
                                onLongClick = onLongClick,
                            )
                        } else {
                            // An empty Modifier leaves the chain unchanged, so without onClick the
                            // row gets no click handling and no ripple.
                            Modifier
                        }
                    )
                    .testTag(tag = "PostInteractionContainer"),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is chosen here rather than in IconContent, so IconContent only animates
                // whatever content it receives.
                IconContent(
                    icon = if (isActive) {
                        activeIcon
                    } else {
                        inactiveIcon
                    },
                    isActive = isActive,
                    canAnimate = canAnimate,
                )
                // The style already carries textSecondary, but the explicit color argument
                // switches to the action color when active. In Text, an explicit color takes
                // precedence over the color in the style.
                TextContent(
                    label = label,
                    labelNumericValue = labelNumericValue,
                    style = LocalBeekeeperTypography.current.bodySmall(
                        type = if (isActive) FontType.SEMI_BOLD else FontType.MEDIUM,
                        color = LocalBeekeeperSemanticColors.current.textSecondary,
                    ),
                    modifier = Modifier
                        .padding(start = MaterialDimensions.standard8)
                        .testTag(tag = "PostInteractionLabel"),
                    color = if (isActive) {
                        LocalBeekeeperSemanticColors.current.textActionSecondaryColor
                    } else {
                        LocalBeekeeperSemanticColors.current.textSecondary
                    },
                    canAnimate = canAnimate,
                )
            }
        }
    }
}

@Composable
private fun IconContent(
    icon: ButtonIcon,
    isActive: Boolean,
    canAnimate: Boolean = true,
) {
    // Keyed on canAnimate, so the transition lambda is built again only when that flag changes,
    // not on every recomposition.
    val transitionSpec = remember<AnimatedContentTransitionScope<IconContent>.() -> ContentTransform>(canAnimate) {
        {
            if (canAnimate) {
                (TransitionUtils.fadeAndZoomIn() togetherWith TransitionUtils.fadeAndZoomOut())
            } else {
                TransitionUtils.noTransition()
            }
        }
    }

    // The transition runs when icon.content differs from the previous value by equality. Two icons
    // with equal content show no swap animation.
    AnimatedContent(
        targetState = icon.content,
        label = "AnimatedContent",
        transitionSpec = transitionSpec,
    ) { iconContent ->
        when (iconContent) {
            is IconContent.Emoji -> {
                // Emoji icons are plain text at 18sp. Turning off font padding removes the extra
                // platform spacing around the glyph, so it centers with the label.
                Text(
                    text = iconContent.emoji,
                    modifier = Modifier.testTag(tag = "PostInteractionIcon"),
                    style = TextStyle(
                        fontSize = 18.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }

            is IconContent.ImageResource -> {
                // Only image resources are tinted; emoji content keeps its own colors.
                Image(
                    painter = painterResource(iconContent.resourceId),
                    contentDescription = stringResource(R.string.post_interaction_icon_content_description),
                    modifier = Modifier
                        .size(MaterialDimensions.standard20)
                        .testTag(tag = "PostInteractionIcon"),
                    contentScale = ContentScale.Fit,
                    colorFilter = if (isActive) {
                        // Active images take the backgroundAction color, the same color the ripple
                        // uses. Inactive images use the neutral icon color.
                        ColorFilter.tint(LocalBeekeeperSemanticColors.current.backgroundAction)
                    } else {
                        ColorFilter.tint(LocalBeekeeperSemanticColors.current.icon)
                    },
                )
            }
        }
    }
}

@Composable
private fun TextContent(
    label: String,
    labelNumericValue: Int?,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    canAnimate: Boolean = true,
) {
    // A null count means the label is shown as-is. Any number, including zero, goes to
    // AnimatedCounter together with the label.
    if (labelNumericValue == null) {
        Text(
            text = label,
            modifier = if (canAnimate) {
                // Animates the width change when the label text changes, for example after a
                // language or wording switch, so the centered row does not jump.
                modifier.animateContentSize()
            } else {
                modifier
            },
            color = color,
            style = style,
        )
    } else {
        // Receives the same style, color and padding modifier as the plain-text path, so both
        // label kinds line up alike in the row.
        AnimatedCounter(
            count = labelNumericValue,
            label = label,
            style = style,
            modifier = modifier,
            color = color,
        )
    }
}

@Preview
@Composable
private fun PostInteractionPreview() {
    BeekeeperComposePreview {
        // Passes the same Like icon for both states, with a count of 4 in the active styling, so
        // the preview shows the counter path and the active colors.
        PostInteractionButton(
            label = "Label",
            labelNumericValue = 4,
            isActive = true,
            activeIcon = ButtonIcon.Like(),
            inactiveIcon = ButtonIcon.Like(),
        )
    }
}

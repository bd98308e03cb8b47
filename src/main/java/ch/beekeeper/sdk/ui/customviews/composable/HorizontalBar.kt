/*
 * Draws a centered row of an icon followed by an optional one-line label, with both tinted by a
 * single color that animates whenever the color argument changes. The whole row fades and expands
 * in or out as visible toggles. Changing the drawable id swaps the icon with a fade-and-zoom
 * transition, and the label animates in or out as it switches between null and non-null.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils

@Composable
fun HorizontalBar(
    label: String?,
    @DrawableRes iconRes: Int,
    color: Color,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    alignment: Alignment.Vertical = Alignment.Bottom
) {
    // Both the icon tint and the text color read this one animated value, so they change in step.
    val animatedColor: Color by animateColorAsState(targetValue = color, label = "ContentColorAnimation")
    // The same alignment feeds both the enter and the exit transition, so showing and hiding the
    // bar use one direction.
    AnimatedVisibility(
        visible = visible,
        enter = TransitionUtils.fadeInAndExpand(alignment = alignment),
        exit = TransitionUtils.fadeOutAndShrink(alignment = alignment)
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on the drawable id, so a transition runs only when iconRes changes to a
            // different value.
            AnimatedContent(
                targetState = iconRes,
                transitionSpec = {
                    TransitionUtils.fadeAndZoomIn() togetherWith TransitionUtils.fadeAndZoomOut()
                },
                label = "AnimatedContentIcon"
            ) {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(MaterialDimensions.standard20),
                    tint = animatedColor
                )
            }
            // While this hides after label turns null, label.orEmpty() renders an empty string, so
            // the fading text is blank.
            AnimatedVisibility(visible = label != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The spacer sits inside the label's visibility, so an icon-only bar keeps no
                    // trailing gap.
                    Spacer(Modifier.size(MaterialDimensions.standard8))
                    // Long labels are cut to one line with an ellipsis, and animateContentSize
                    // smooths width changes when the text changes.
                    Text(
                        text = label.orEmpty(),
                        modifier = Modifier.animateContentSize(),
                        style = LocalBeekeeperTypography.current.bodySmall(type = FontType.MEDIUM),
                        color = animatedColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
private fun HorizontalBarPreview() {
    BeekeeperComposePreview {
        // Color.Unspecified leaves the icon untinted and the text on its style's color.
        HorizontalBar(
            label = "Horizontal Bar",
            iconRes = R.drawable.bee_ic_info_outline,
            color = Color.Unspecified
        )
    }
}

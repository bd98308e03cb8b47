/*
 * Draws a fixed-height top bar with a close button at the start, a one-line centered title and an
 * icon button at the end, each placed through its own ConstraintLayout reference. The caller
 * supplies the title, the end icon's drawable resource and both click callbacks, which do nothing
 * by default. The isDoneEnabled flag does two things at once: it stops clicks on the end button
 * and picks the target of an animated tint, so toggling it fades the icon between full and
 * disabled alpha.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

/**
 * Navigation bar with a close button at the start, a centered title and an icon button at the end.
 */
@Suppress("LongParameterList")
@Composable
fun NavigationBar(
    title: String,
    @DrawableRes buttonIcon: Int,
    modifier: Modifier = Modifier,
    buttonContentDescription: String? = null,
    isDoneEnabled: Boolean = true,
    onCloseClick: () -> Unit = {},
    onDoneClick: () -> Unit = {},
) {
    // The target colour is the theme icon colour, or the same colour at ContentAlpha.disabled
    // alpha when disabled; on each change the tint moves linearly to the new target over
    // DoneAnimationDurationMs instead of switching at once.
    val doneTintColor by animateColorAsState(
        when {
            isDoneEnabled -> LocalDeprecatedAppColors.current.icon
            else -> LocalDeprecatedAppColors.current.icon.copy(ContentAlpha.disabled)
        },
        animationSpec = tween(
            durationMillis = DoneAnimationDurationMs,
            easing = LinearEasing,
        ),
        label = "DoneTintColorAnimation",
    )
    // The bar spans the full width, and its horizontal padding adds to each button's own padding.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(MaterialDimensions.standard56)
            .padding(horizontal = MaterialDimensions.standard8, vertical = 0.dp),
    ) {
        // close button
        val (closeButton, titleHere, doneButton) = createRefs()
        IconButton(
            modifier = Modifier
                .padding(horizontal = MaterialDimensions.standard8, vertical = 0.dp)
                .size(MaterialDimensions.standard24)
                .constrainAs(closeButton) {
                    // Linking both top and bottom to the parent centres the button vertically
                    // while holding it at the start edge.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("NavigationBar_CloseIcon"),
            onClick = onCloseClick,
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        }

        // title
        Text(
            modifier = Modifier
                .constrainAs(titleHere) {
                    // Linking the title to both parent edges centres it horizontally on the bar
                    // itself, not on the space between the buttons; with 60% width, long titles
                    // cut off with an ellipsis on one line.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth(.6f)
                .testTag("NavigationBar_Title"),
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = LocalDeprecatedBeekeeperTypes.current.headline3,
        )

        // done button
        IconButton(
            modifier = Modifier
                .padding(horizontal = MaterialDimensions.standard8, vertical = 0.dp)
                .size(MaterialDimensions.standard24)
                .constrainAs(doneButton) {
                    // Mirrors the close button's constraints but anchors to the end edge.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("NavigationBar_Button"),
            onClick = onDoneClick,
            enabled = isDoneEnabled,
        ) {
            // The drawable comes from the caller's resource id, and only this icon carries the
            // animated tint and the caller's content description.
            Icon(
                painter = painterResource(buttonIcon),
                contentDescription = buttonContentDescription,
                tint = doneTintColor,
            )
        }
    }
}

/**
 * Renders the bar in the preview theme with a platform drawable and the default no-op callbacks.
 */
@Preview
@Composable
private fun NavigationBarWithIconButtonPreview() {
    BeekeeperComposePreview {
        NavigationBar(
            title = "Conversation details",
            buttonIcon = android.R.drawable.ic_menu_info_details,
        )
    }
}

/**
 * Length of the tint fade in milliseconds, so a full toggle takes 300 ms.
 */
private const val DoneAnimationDurationMs = 300

/*
 * Draws a dialog card with an image, a centred title and subtitle, and a full-width confirm button
 * above a dismiss button, all in one vertically scrolling column. A close icon button is overlaid
 * on the card's top-end corner. Each action reaches the caller only through its callback, and
 * every callback defaults to a no-op. Colours and text styles come from the composition locals of
 * the surrounding theme.
 */
package ch.beekeeper.sdk.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Arrangement

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.customviews.composable.ThemedTextButton
import ch.beekeeper.sdk.ui.customviews.composable.ThemedTextButtonReverse
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

/**
 * The caller's modifier is applied only to the inner Column, not to the Box, so it sizes and
 * positions the card but not the close button's frame.
 */
@Composable
fun ImageAlertDialogView(
    icon: Painter,
    title: String,
    subtitle: String,
    confirmButtonTitle: String,
    dismissButtonTitle: String,
    modifier: Modifier = Modifier,
    onConfirmClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // Box stacks its children in order, so the IconButton declared after the Column is drawn on
    // top of it and also receives touches first where they overlap.
    Box {
        // Background is applied before verticalScroll, so the rounded surface stays in place while
        // the content scrolls. Padding comes after the scroll, so the 16dp side insets move with
        // the content.
        Column(
            modifier = modifier
                .background(
                    color = LocalDeprecatedAppColors.current.surfaceColor,
                    shape = RoundedCornerShape(MaterialDimensions.standard8)
                )
                .verticalScroll(rememberScrollState())
                .padding(
                    start = MaterialDimensions.standard16,
                    end = MaterialDimensions.standard16,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 24dp spacer plus the image's 12dp top padding put the image 36dp below the
            // card's top edge.
            Spacer(Modifier.size(MaterialDimensions.standard24))
            Image(
                painter = icon,
                contentDescription = "Dialog icon",
                modifier = Modifier
                    .padding(top = MaterialDimensions.standard12),
            )

            Text(
                text = title,
                style = LocalDeprecatedBeekeeperTypes.current.headline2,
                modifier = Modifier.padding(top = MaterialDimensions.standard8),
                textAlign = TextAlign.Center
            )

            Text(
                text = subtitle,
                style = LocalDeprecatedBeekeeperTypes.current.paragraph1,
                modifier = Modifier.padding(top = MaterialDimensions.standard8),
                color = LocalDeprecatedAppColors.current.textLight,
                textAlign = TextAlign.Center
            )

            // Only the confirm button has top padding and only the dismiss button has bottom
            // padding. The two buttons therefore touch, while 16dp separates them from the
            // subtitle and from the card's bottom edge.
            ThemedTextButton(
                text = confirmButtonTitle,
                modifier = Modifier
                    .padding(top = MaterialDimensions.standard16)
                    .fillMaxWidth(),
                onClick = onConfirmClick
            )
            ThemedTextButtonReverse(
                text = dismissButtonTitle,
                modifier = Modifier
                    .padding(bottom = MaterialDimensions.standard16)
                    .fillMaxWidth(),
                onClick = onDismissClick
            )
        }

        // Padding is applied before size, so the 16dp sits outside the 24dp icon box. The button
        // ends up 16dp in from the top and end edges, and its frame spans 56dp in each direction.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(MaterialDimensions.standard16)
                .size(MaterialDimensions.standard24),
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = LocalDeprecatedAppColors.current.text,
            )
        }
    }
}

/**
 * Wraps the dialog in BeekeeperComposePreview so the theme locals it reads are provided, and
 * leaves all three callbacks at their no-op defaults.
 */
@Composable
private fun PushNotificationAvailabilityPreview() {
    BeekeeperComposePreview {
        ImageAlertDialogView(
            icon = painterResource(id = ch.beekeeper.sdk.ui.R.drawable.ic_cases_image),
            title = "Do not miss important news and updates",
            subtitle = "To do that, please allow push messaging in notification settings.",
            confirmButtonTitle = "Allow push messaging",
            dismissButtonTitle = "Maybe later",
        )
    }
}

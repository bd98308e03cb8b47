/*
 * Draws a tappable menu row made of a 24dp icon, a 16dp gap and a one-line label, with an optional
 * divider below it. The divider starts where the label starts. The caller's modifier and click
 * handler are applied to the row only, so the divider sits outside the clickable area. Text and
 * divider colors and the label style come from composition locals, which are read during
 * composition.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

/**
 * With only label and icon given, the row is clickable but does nothing on tap, and the divider is
 * shown.
 */
@Composable
fun IconButton(
    label: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    onClick: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Order matters here: clickable comes before padding, so the 16dp padding lies inside the
        // touch target and the whole padded row responds to taps.
        Row(
            modifier = modifier
                .testTag("iconButtonRow")
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(MaterialDimensions.standard16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every icon gets the same content description string resource, whatever label is
            // passed.
            Image(
                painter = painterResource(id = icon),
                contentDescription = stringResource(id = R.string.account_screen_menu_item_content_description),
                modifier = Modifier
                    .clip(RoundedCornerShape(MaterialDimensions.standard4))
                    .testTag("iconButtonIcon")
                    .size(MaterialDimensions.standard24),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.width(MaterialDimensions.standard16))

            Text(
                modifier = Modifier
                    .testTag("iconButtonLabel"),
                text = label,
                color = LocalDeprecatedAppColors.current.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalDeprecatedBeekeeperTypes.current.paragraph1,
            )
        }

        if (showDivider) {
            // The 56dp start inset is 16dp row padding plus the 24dp icon plus the 16dp spacer, so
            // the divider begins under the label's left edge.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .padding(start = MaterialDimensions.standard56)
                    .testTag("iconButtonDivider"),
                color = LocalDeprecatedAppColors.current.backgroundLight,
            )
        }
    }
}

/**
 * Passes only label and icon, so the preview shows the default divider and a click that does
 * nothing.
 */
@DarkLightModePreview
@Composable
private fun IconButtonPreview() {
    BeekeeperComposePreview {
        IconButton(
            label = "Name",
            icon = R.drawable.bdk_info_24px,
        )
    }
}

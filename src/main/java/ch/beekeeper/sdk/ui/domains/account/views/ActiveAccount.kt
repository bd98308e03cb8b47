/*
 * Draws a tappable row for the active account: a circular avatar loaded by Glide from the model's
 * URL, the display name above the tenant name, and a tinted chevron at the end edge, with an inset
 * divider underneath. The outer column takes the clicks, so a tap anywhere in the row or on the
 * divider strip calls onClick. Test tags on the container, avatar and both texts let UI tests find
 * each part.
 */
package ch.beekeeper.sdk.ui.domains.account.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.account.uimodels.ActiveAccountUIModel
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The opt-in is required to call GlideImage, which carries Glide's experimental Compose marker.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ActiveAccount(
    activeAccount: ActiveAccountUIModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any padding or size it adds lies outside
    // the clickable area and the test tag.
    Column(modifier = modifier
        .clickable { onClick() }
        .testTag("activeAccountContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                start = MaterialDimensions.standard16,
                top = MaterialDimensions.standard12,
                end = MaterialDimensions.standard16,
                bottom = MaterialDimensions.standard12
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is clipped to a 48dp circle, and Glide loads the image from avatarUrl
            // asynchronously after the first composition.
            GlideImage(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(MaterialDimensions.standard48)
                    .testTag("activeAccountAvatar"),
                model = activeAccount.avatarUrl,
                contentDescription = stringResource(id = R.string.profile_avatar_content_description)
            )

            Spacer(modifier = Modifier.width(MaterialDimensions.standard16))

            Column {
                // One line with an ellipsis keeps a long name from wrapping and growing the row's
                // height.
                Text(
                    modifier = Modifier.testTag("activeAccountDisplayName"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    text = activeAccount.displayName,
                    style = LocalDeprecatedBeekeeperTypes.current.paragraph1
                )

                // The tenant line uses a fixed dark grey rather than a theme colour, so it does
                // not follow the theme palette.
                Text(
                    modifier = Modifier.testTag("activeAccountTenant"),
                    color = Color.DarkGray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    text = activeAccount.tenantName,
                    style = LocalDeprecatedBeekeeperTypes.current.paragraph2

                )
            }

            // A weighted spacer is measured after the unweighted children, so it takes only the
            // leftover width and pushes the chevron to the end edge.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.size(MaterialDimensions.standard24),
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = stringResource(id = R.string.chevron_icon_content_description),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(LocalDeprecatedAppColors.current.icon)
            )
        }
        // The 80dp start inset equals 16dp row padding plus the 48dp avatar plus the 16dp spacer,
        // so the line starts under the text column rather than under the avatar.
        Divider(
            color = LocalDeprecatedAppColors.current.backgroundLight,
            modifier = Modifier
                .height(1.dp)
                .padding(start = MaterialDimensions.standard80)
        )
    }
}

@Preview
@Composable
private fun ActiveAccountPreview() {
    BeekeeperComposePreview {
        // The preview wraps the row in the preview theme so the values read from the local colour
        // and type objects resolve.
        ActiveAccount(
            activeAccount = ActiveAccountUIModel(
                displayName = "John Doe 1",
                tenantName = "Organisation Inc",
                avatarUrl = ""
            ),
            onClick = { })
    }
}

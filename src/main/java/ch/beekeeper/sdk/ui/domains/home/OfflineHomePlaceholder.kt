/*
 * Draws a home screen for offline use: a header with a title and subtitle, followed by a list of
 * icon-and-label rows that can be tapped. OfflineHomePlaceholder is the public entry point and
 * stacks OfflineHomeTitleColumn above MoreItemsList inside one full-size column. The click
 * callback is handed straight down to each row, and no state is kept here. Colours and text styles
 * are read from the Beekeeper composition locals during composition, and the previews wrap their
 * content in BeekeeperComposePreview.
 */
package ch.beekeeper.sdk.ui.domains.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewEvent
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.FontType
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.emptyImmutableList
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.asLocalizable

/**
 * Offline placeholder for the Home screen.
 *
 * Renders a title/subtitle header on the page background, followed by a body-coloured section containing
 * the icon+title rows. Tapping an item invokes [onItemClick].
 */
@Composable
fun OfflineHomePlaceholder(
    title: Localizable,
    subtitle: Localizable,
    modifier: Modifier = Modifier,
    items: ImmutableList<HomeMoreItemUIModel> = emptyImmutableList(),
    onItemClick: (HomeMoreItemUIModel) -> Unit = {},
) {
    // The outer column fills its space and paints the page background, so any area not covered by
    // the body-coloured children shows this colour.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = LocalBeekeeperSemanticColors.current.backgroundPage),
    ) {
        OfflineHomeTitleColumn(
            title = title,
            subtitle = subtitle,
        )
        // Padding comes before background in the chain, so the 8 gap above and below stays
        // page-coloured and separates the header from the list. Swapping the two would paint the
        // gap body-coloured. With an empty item list, the section has no rows but still leaves 16
        // of total vertical gap.
        Column(
            modifier = Modifier
                .padding(vertical = MaterialDimensions.standard8)
                .background(color = LocalBeekeeperSemanticColors.current.backgroundBody),
        ) {
            MoreItemsList(
                items = items,
                onItemClick = onItemClick,
            )
        }
    }
}

/**
 * Renders the header block on the body colour, padded 16 horizontally and 24 vertically. Both
 * texts default to Localizable.EMPTY, but the only caller always passes them.
 */
@Composable
private fun OfflineHomeTitleColumn(
    modifier: Modifier = Modifier,
    title: Localizable = Localizable.EMPTY,
    subtitle: Localizable = Localizable.EMPTY,
) {
    Column(
        modifier = modifier
            .background(LocalBeekeeperSemanticColors.current.backgroundBody)
            .padding(
                horizontal = MaterialDimensions.standard16,
                vertical = MaterialDimensions.standard24,
            ),
    ) {
        // The title is tagged so UI tests can locate it directly.
        Text(
            text = title.localizable(),
            style = LocalBeekeeperTypography
                .current
                .heading2(
                    type = FontType.SEMI_BOLD,
                    color = LocalBeekeeperSemanticColors.current.textBody,
                ),
            modifier = Modifier
                .testTag("OfflineHomePlaceholderTitle"),
        )
        // The tag sits before the top padding in the chain. The 8 of top padding is what spaces
        // the subtitle below the title.
        Text(
            text = subtitle.localizable(),
            style = LocalBeekeeperTypography
                .current
                .body(
                    type = FontType.REGULAR,
                    color = LocalBeekeeperSemanticColors.current.textSecondary,
                ),
            modifier = Modifier
                .testTag("OfflineHomePlaceholderSubtitle")
                .padding(top = MaterialDimensions.standard8),
        )
    }
}

/**
 * Lays out one full-width row per item. The passed modifier applies to the wrapping column, not to
 * the individual rows.
 */
@Composable
private fun MoreItemsList(
    modifier: Modifier = Modifier,
    items: ImmutableList<HomeMoreItemUIModel> = emptyImmutableList(),
    onItemClick: (HomeMoreItemUIModel) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Rows follow list order, and each tap returns the exact model that row drew, so the
        // caller can act on its fields. Because clickable comes before padding, the whole padded
        // row is the touch target. The tag is built from the localized title, so two items with
        // the same title text get the same tag.
        items.data.forEach { model ->
            Row(
                modifier = Modifier
                    .clickable { onItemClick(model) }
                    .padding(
                        vertical = MaterialDimensions.standard16,
                        horizontal = MaterialDimensions.standard16,
                    )
                    .testTag(OfflineHomePlaceholderTestTags.moreItemTag(model.title.localizable()))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Draws a 36-square tile with corners rounded by 4. Clipping before the background
                // makes the low-opacity tint fill only the rounded shape.
                Box(
                    modifier = Modifier
                        .size(MaterialDimensions.standard36)
                        .clip(RoundedCornerShape(MaterialDimensions.standard4))
                        .background(color = LocalBeekeeperSemanticColors.current.backgroundActionLowOpacity),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is sized 20 wide by 18 tall, centred in the tile, and tinted with
                    // iconAction whatever colours the drawable itself has.
                    Icon(
                        painter = painterResource(model.image),
                        contentDescription = "More item icon",
                        modifier = Modifier
                            .width(MaterialDimensions.standard20)
                            .height(MaterialDimensions.standard18)
                            .fillMaxHeight(),
                        tint = LocalBeekeeperSemanticColors.current.iconAction,
                    )
                }
                // Spacer of 8 between the icon tile and the label; inside a Row only its width has
                // an effect.
                Spacer(modifier = Modifier.size(MaterialDimensions.standard8))
                Text(
                    text = model.title.localizable(),
                    style = LocalBeekeeperTypography
                        .current
                        .heading5(color = LocalBeekeeperSemanticColors.current.textBody),
                )
            }
        }
    }
}

/**
 * Previews the full placeholder with three sample items, showing the header, the gap and the list
 * together.
 */
@Preview(
    showBackground = true,
)
@Composable
private fun OfflineHomePlaceholderPreview() {
    BeekeeperComposePreview {
        OfflineHomePlaceholder(
            title = "Hello Alex!".asLocalizable(),
            subtitle = "Connect with your colleagues and team".asLocalizable(),
            items =
                immutableListOf(
                    HomeMoreItemUIModel(
                        title = "Trainings".asLocalizable(),
                        icon = R.drawable.ic_offline_home_forms, viewEvent = OfflineHomeViewEvent.OpenOfflineForms,
                    ),
                    HomeMoreItemUIModel(
                        title = "Chat".asLocalizable(),
                        icon = R.drawable.ic_offline_home_chats, viewEvent = OfflineHomeViewEvent.OpenChats,
                    ),
                    HomeMoreItemUIModel(
                        title = "Push Notifications".asLocalizable(),
                        icon = R.drawable.ic_notification, viewEvent = OfflineHomeViewEvent.OpenStreams,
                    ),
                ),
        )
    }
}

/**
 * Previews the list alone with two items, without the header or the page-coloured gaps around it.
 */
@Preview(
    showBackground = true,
)
@Composable
private fun MoreItemsListPreview() {
    BeekeeperComposePreview {
        MoreItemsList(
            items =
                immutableListOf(
                    HomeMoreItemUIModel(
                        title = "Trainings".asLocalizable(),
                        icon = R.drawable.ic_offline_home_forms, viewEvent = OfflineHomeViewEvent.OpenOfflineForms,
                    ),
                    HomeMoreItemUIModel(
                        title = "Chat".asLocalizable(),
                        icon = R.drawable.ic_offline_home_chats, viewEvent = OfflineHomeViewEvent.OpenChats,
                    ),
                ),
        )
    }
}

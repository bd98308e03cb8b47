/*
 * Draws a bottom sheet's options as one horizontal row of equal-width tiles, each showing an
 * option's icon above its one-line title. The composable reads the list from
 * OptionsBottomSheetDialogConfig and hands the tapped Option back through onOptionClick, keeping
 * no state of its own. Colours and text style are read from the Beekeeper theme composition
 * locals.
 */
package ch.beekeeper.sdk.ui.dialogs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.configs.OptionsBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.Localized
import ch.beekeeper.sdk.ui.utils.compose.localizable

/**
 * onOptionClick defaults to a no-op, so tiles stay clickable but do nothing without a handler.
 * Test tags for each tile, icon and label are built from option.id, so options sharing an id would
 * share tags.
 */
@Composable
fun OptionsBottomSheetDialogContent(
    config: OptionsBottomSheetDialogConfig,
    modifier: Modifier = Modifier,
    onOptionClick: (OptionsBottomSheetDialogConfig.Option) -> Unit = {},
) {
    // The first padding lies outside the rounded surface background and acts as a margin, while
    // the second, applied after the background, insets the tiles from that surface's edge;
    // swapping them changes which gap is coloured.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialDimensions.standard8)
            .background(
                LocalBeekeeperSemanticColors.current.surface,
                RoundedCornerShape(MaterialDimensions.standard8),
            )
            .padding(MaterialDimensions.standard16)
            .testTag("OptionsBottomSheetDialogContainer"),
        horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
        verticalAlignment = Alignment.Top,
    ) {
        // An empty items list draws only the padded surface, and the weight division below never
        // runs.
        for (option in config.items) {
            // Every tile gets the same weight, so they split the row's width evenly after the 8dp
            // gaps; with three items each weight is 1/3. clickable comes before the inner padding
            // so the padded area also responds to taps.
            Column(
                modifier = Modifier
                    .weight(1f / config.items.size)
                    .background(
                        LocalBeekeeperSemanticColors.current.surface,
                        RoundedCornerShape(MaterialDimensions.standard4),
                    )
                    .border(
                        1.dp,
                        LocalBeekeeperSemanticColors.current.borderLight,
                        RoundedCornerShape(MaterialDimensions.standard4),
                    )
                    .clickable { onOptionClick(option) }
                    .padding(MaterialDimensions.standard8)
                    .testTag(OptionsBottomSheetDialogTestTags.item(option.id)),
                verticalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title doubles as the content description, so screen readers announce the
                // same text as the visible label. The top padding adds to the column's spacing to
                // push the icon further from the tile's border.
                Icon(
                    painter = painterResource(option.iconRes),
                    contentDescription = option.title.localizable(),
                    modifier = Modifier
                        .padding(
                            top = MaterialDimensions.standard8,
                        )
                        .size(MaterialDimensions.standard24)
                        .testTag(OptionsBottomSheetDialogTestTags.icon(option.id)),
                    tint = LocalBeekeeperSemanticColors.current.icon,
                )
                // Kept to one line with an ellipsis because each tile's width shrinks as more
                // options share the row.
                Text(
                    text = option.title.localizable(),
                    modifier = Modifier.testTag(OptionsBottomSheetDialogTestTags.label(option.id)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalBeekeeperTypography.current.bodyExtraSmall(),
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    BeekeeperComposePreview {
        // Three sample options show the even split; no click handler is passed, so the default
        // no-op is used.
        OptionsBottomSheetDialogContent(
            config = OptionsBottomSheetDialogConfig(
                items = listOf(
                    OptionsBottomSheetDialogConfig.Option(
                        id = "reaction",
                        iconRes = R.drawable.ds_ic_add_reaction_24,
                        title = Localized.Plain("Add reaction"),
                    ),
                    OptionsBottomSheetDialogConfig.Option(
                        id = "forward",
                        iconRes = R.drawable.ds_ic_forward_24,
                        title = Localized.Plain("Forward"),
                    ),
                    OptionsBottomSheetDialogConfig.Option(
                        id = "copy",
                        iconRes = R.drawable.ds_ic_copy_24,
                        title = Localized.Plain("Copy"),
                    ),
                ),
            ),
        )
    }
}

/*
 * Shows a "post in" section with a title above a horizontally scrolling row, fading and expanding
 * in or out from the bottom as chips.visible changes. The row's first item is always an add-stream
 * button wired to onAddNewStream. After it comes one StreamChip per entry in chips.data, and each
 * chip is handed onRemoveStream. The composable holds no state of its own: the caller owns the
 * chip list and updates it from the two callbacks.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperTenantColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.modern.ThemedButtonTertiary
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils

/**
 * Used as the LazyRow content type so that item compositions are reused only between items of the
 * same kind, button with button and chip with chip.
 */
private enum class PostStreamsContentTye {
    ADD, CHIP
}

@Composable
internal fun PostStreamsComponent(
    chips: PostChips,
    modifier: Modifier = Modifier,
    onAddNewStream: () -> Unit = {},
    onRemoveStream: (Int) -> Unit = {}
) {

    // When chips.visible turns false, the whole column, title included, stays composed until the
    // exit animation ends and is then removed.
    AnimatedVisibility(
        visible = chips.visible,
        enter = TransitionUtils.fadeInAndExpand(expandFrom = Alignment.Bottom),
        exit = TransitionUtils.fadeOutAndShrink(shrinkTowards = Alignment.Bottom)
    ) {
        Column(
            modifier = modifier,
        ) {

            PostTitle()

            // The fixed 44 dp height gives fillParentMaxHeight a bound, so the button and every
            // chip share that height. The end padding of 24 lets the last chip scroll clear of the
            // row's edge, and items sit 16 apart.
            LazyRow(
                modifier = Modifier
                    .height(MaterialDimensions.standard44),
                contentPadding = PaddingValues(end = MaterialDimensions.standard24),
                horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard16)
            ) {
                // The first item is the "add stream" button, the rest are the chips
                items(
                    count = chips.data.size + 1,
                    key = { index -> if (index == 0) "add" else chips.data[index - 1].id },
                    contentType = { index ->
                        if (index == 0) {
                            // The button gets its own content type because its key is the fixed
                            // string "add" rather than a stream id.
                            PostStreamsContentTye.ADD
                        } else {
                            PostStreamsContentTye.CHIP
                        }
                    }
                ) { index ->
                    if (index == 0) {
                        // The button is drawn inside BeekeeperComposeTheme built from the current
                        // tenant colors, so its themed styling comes from those colors and not
                        // from the enclosing theme.
                        BeekeeperComposeTheme(LocalBeekeeperTenantColors.current) {
                            // The start padding of 16 matches the title's horizontal padding, so
                            // the first item lines up with the title text. animateItem animates
                            // the button's position when chips are added or removed.
                            ThemedButtonTertiary(
                                modifier = Modifier
                                    .fillParentMaxHeight()
                                    .padding(start = MaterialDimensions.standard16)
                                    .animateItem()
                                    .testTag("PostStreamsComponentAddStream"),
                                text = stringResource(id = R.string.btn_add_stream),
                                iconResource = R.drawable.ic_add_bold,
                                stroke = BorderStroke(
                                    width = MaterialDimensions.standard1,
                                    color = LocalDeprecatedAppColors.current.backgroundLight,
                                ),
                                onClick = onAddNewStream
                            )
                        }
                    } else {
                        // Index 0 is the add button, so chips are offset by one: index 3 shows the
                        // third chip. With no chips the count is 1 and only the button shows. Item
                        // keys are stream ids, not positions.
                        StreamChip(
                            modifier = Modifier
                                .fillParentMaxHeight()
                                .animateItem()
                                .testTag("PostStreamsComponentChips"),
                            postStream = chips[index - 1],
                            onStreamRemoved = onRemoveStream
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shares the 16 dp start inset with the add button so the label and the row align.
 */
@Composable
private fun PostTitle() {
    Text(
        modifier = Modifier
            .padding(
                horizontal = MaterialDimensions.standard16,
                vertical = MaterialDimensions.standard8,
            )
            .testTag("PostStreamsComponentTitle"),
        text = stringResource(R.string.title_post_in),
        style = LocalDeprecatedBeekeeperTypes.current.paragraph1
    )
}

/**
 * Renders four sample chips in a 500 dp wide frame with no callbacks, so clicks do nothing here.
 */
@Preview
@Composable
private fun PostStreamsComponentPreview() {
    BeekeeperComposePreview {
        // Only data is passed to PostChips, so whether the section shows depends on that class's
        // default for visible.
        PostStreamsComponent(
            modifier = Modifier.width(500.dp),
            chips = PostChips(
                data = listOf(
                    PostChip(streamId = 1, label = "Location", color = BeekeeperColor.Color1),
                    PostChip(streamId = 2, label = "Community", color = BeekeeperColor.Color2),
                    PostChip(streamId = 3, label = "Fun run", color = BeekeeperColor.Color3),
                    PostChip(streamId = 4, label = "Mask as read", color = BeekeeperColor.Color4)
                )
            )
        )
    }
}

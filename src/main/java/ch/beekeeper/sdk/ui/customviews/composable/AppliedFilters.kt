/*
 * Shows the currently applied filters as a label followed by a horizontally scrolling row of
 * chips, animated in and out as chips.visible changes. AppliedFiltersComponent places the Row
 * inside AnimatedVisibility, and a LazyRow in that Row renders one ChipComponent per entry of
 * chips.data. A private preview renders it with three sample chips.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedBeekeeperTypes
import ch.beekeeper.sdk.ui.utils.compose.TransitionUtils

/**
 * The caller's modifier is applied to the inner Row, not to AnimatedVisibility. Any onClick,
 * including null, is handed unchanged to every chip.
 */
@Composable
fun AppliedFiltersComponent(
    chips: Chips,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // The label gets asymmetric horizontal padding (24 start, 16 end), and its top and bottom
    // share one value.
    val labelStartPadding = MaterialDimensions.standard24
    val labelTopAndBottomPadding = MaterialDimensions.standard8
    val labelEndPadding = MaterialDimensions.standard16
    val chipsContentEndPadding = MaterialDimensions.standard24
    val chipsSpacedBy = MaterialDimensions.standard16

    // When visible turns false, the content stays composed until the exit transition finishes, so
    // the chips remain on screen while it plays. Both transitions are anchored to
    // Alignment.Bottom.
    AnimatedVisibility(
        visible = chips.visible,
        enter = TransitionUtils.fadeInAndExpand(
            expandAnimationAlignment = Alignment.Bottom
        ),
        exit = TransitionUtils.fadeOutAndShrink(
            shrinkAnimationAlignment = Alignment.Bottom
        ),
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.active_inbox_filter_label),
                modifier = Modifier
                    .padding(
                        start = labelStartPadding,
                        top = labelTopAndBottomPadding,
                        end = labelEndPadding,
                        bottom = labelTopAndBottomPadding
                    )
                    .testTag("activeInboxFilterLabel"),
                style = LocalDeprecatedBeekeeperTypes.current.paragraph1,
            )

            // The end content padding lets the last chip scroll past the row's end edge. The
            // spacing applies only between chips, so there is none before the first chip or after
            // the last.
            LazyRow(
                modifier = Modifier.testTag("activeInboxFilterChips"),
                contentPadding = PaddingValues(end = chipsContentEndPadding),
                horizontalArrangement = Arrangement.spacedBy(space = chipsSpacedBy),
            ) {
                // No key is given, so chips are tracked by position. The null content type places
                // all items in one type.
                items(items = chips.data, contentType = { null }) {
                    // The same callback goes to each chip, so it cannot tell which chip's icon was
                    // clicked.
                    ChipComponent(
                        modifier = Modifier.testTag("chipComponent"),
                        chip = it,
                        onIconClick = onClick
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AppliedFilterComponentPreview() {
    BeekeeperComposePreview {
        // With visible set to true, the preview shows the row already expanded.
        AppliedFiltersComponent(
            chips = Chips(
                data = listOf(
                    Chip(text = "Alex", iconRes = R.drawable.ic_close),
                    Chip(text = "Sam", iconRes = R.drawable.ic_close),
                    Chip(text = "Robin", iconRes = R.drawable.ic_close)
                ),
                visible = true
            )
        )
    }
}

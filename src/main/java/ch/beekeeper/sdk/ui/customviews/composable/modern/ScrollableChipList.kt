/*
 * Renders a horizontally scrolling row of pill-shaped, bordered text chips from a TextSuggestions
 * list, plus a fixed row of shimmering placeholder chips for the loading state. ScrollableChipList
 * reads suggestions.data once and builds one Text chip per entry. A click handler is attached only
 * when a callback is supplied, and it receives the tapped string. LoadingSkeletons lays out
 * SuggestionLoadingChip placeholders at set widths, and the previews wrap each composable in
 * BeekeeperComposePreview.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.ui.domains.streams.comments.views.TextSuggestions
import ch.beekeeper.sdk.ui.utils.compose.modifiers.shimmerLoadingAnimation

@Composable
fun ScrollableChipList(
    suggestions: TextSuggestions,
    modifier: Modifier = Modifier,
    onSuggestionClicked: ((String) -> Unit)? = null,
) {
    // contentPadding, unlike a padding modifier, insets the first and last chips by 16dp at rest
    // while still letting chips scroll through that margin.
    LazyRow(
        contentPadding = PaddingValues(start = MaterialDimensions.standard16, end = MaterialDimensions.standard16),
        horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
        modifier = modifier,
    ) {
        // The key lambda and the item content both index into this one captured list, so a key and
        // its chip always refer to the same entry.
        val data = suggestions.data
        // Each item key joins the index with the suggestion string, so repeated strings still get
        // distinct keys, because LazyRow rejects repeated keys.
        items(
            count = data.size,
            key = { index -> "$index:${data[index]}" },
        ) { index ->
            val style = LocalBeekeeperTypography.current.bodySmall()
            // Border and clip use the same rounded shape. Because clip comes before the optional
            // clickable, the ripple stays inside the pill outline.
            var chipModifier = Modifier
                .border(
                    width = MaterialDimensions.standard1,
                    color = LocalBeekeeperSemanticColors.current.borderBody,
                    shape = RoundedCornerShape(MaterialDimensions.standard100),
                )
                .clip(shape = RoundedCornerShape(MaterialDimensions.standard100))

            // With a null callback no clickable is added, so the chip gets no ripple, no click
            // handling and no focus.
            if (onSuggestionClicked != null) {
                // Remembered per item, so the ripple's interaction state survives recomposition of
                // that chip.
                val interactionSource = remember { MutableInteractionSource() }
                chipModifier = chipModifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                    ) {
                        // Passes the chip's own text, so the caller gets the string rather than
                        // its position.
                        onSuggestionClicked(data[index])
                    }
            }

            // Padding comes after clickable, so the padded area is also inside the touch and
            // ripple region. The tag carries the index, for example "chipListTest2" for the third
            // chip, so tests can target each one.
            Text(
                text = data[index],
                style = style,
                modifier = chipModifier
                    .padding(MaterialDimensions.standard8)
                    .testTag("chipListTest$index"),
            )
        }
    }
}

@Composable
fun LoadingSkeletons(modifier: Modifier = Modifier) {
    // Three fixed widths give three placeholder chips of uneven length.
    val widths = listOf(140.dp, 120.dp, 330.dp)
    Row(
        modifier = modifier.padding(start = MaterialDimensions.standard16),
        horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
        verticalAlignment = Alignment.Top,
    ) {
        widths.forEach { SuggestionLoadingChip(it) }
    }
}

@Composable
internal fun SuggestionLoadingChip(
    width: Dp = MaterialDimensions.standard100,
) {
    // Clip comes before background so the fill is rounded. Width comes from the parameter and
    // height from SKELETON_BUBBLE_HEIGHT, and the shimmer is applied last over that shape.
    Box(
        Modifier
            .clip(shape = RoundedCornerShape(MaterialDimensions.standard100))
            .background(color = LocalBeekeeperSemanticColors.current.shimmerBackground)
            .width(width)
            .height(ScrollableChipListTestTags.SKELETON_BUBBLE_HEIGHT)
            .shimmerLoadingAnimation()
    )
}

@Preview
@Composable
private fun SuggestionLoadingBubblePreview() {
    BeekeeperComposePreview {
        SuggestionLoadingChip()
    }
}

@Preview(heightDp = 100)
@Composable
private fun LoadingSkeletonsPreview() {
    BeekeeperComposePreview {
        LoadingSkeletons()
    }
}

@Preview(heightDp = 100)
@Composable
private fun ChipsListPreview() {
    BeekeeperComposePreview {
        // The sample list repeats strings at indexes 0 and 2, which the index-prefixed keys keep
        // distinct. Its long entries show how wide chips scroll.
        ScrollableChipList(
            suggestions = TextSuggestions(
                data = listOf(
                    "#väissch társep",
                    "#svp",
                    "#väissch társep",
                    "#xyz",
                    "#väissch társep strájk vraj ista cena",
                    "#väissch társep strájk vraj ista cena",
                    "#väissch társep strájk vraj ista cena",
                ),
            )
        )
    }
}

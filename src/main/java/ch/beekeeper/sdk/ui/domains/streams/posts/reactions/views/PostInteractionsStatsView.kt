/*
 * Renders a post's reaction summary: a rounded pill of reaction emojis next to a counter. The
 * collection's items flow into the lazy emoji row, keyed by emoji. The count goes to
 * AnimatedCounter twice, once as compact formatted text and once as the raw number. The canAnimate
 * flag switches both the pill's resize animation and the per-item animations on or off together.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.reactions.views

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.clients.shared.sdk.ui.theme.font.LocalBeekeeperTypography
import ch.beekeeper.sdk.core.utils.NumberFormatter
import ch.beekeeper.sdk.ui.customviews.composable.modern.AnimatedCounter
import ch.beekeeper.sdk.ui.domains.streams.posts.reactions.models.ReactionCollection

/**
 * All parameters have defaults, so a bare call shows no emojis and a count of 0.
 */
@Composable
fun PostInteractionsStatsView(
    modifier: Modifier = Modifier,
    count: Int = 0,
    collection: ReactionCollection = ReactionCollection(emptyList()),
    canAnimate: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order of the modifiers matters: clipping comes before the background so the color
        // follows the rounded corners, and the padding comes after it so the spacing sits inside
        // the colored pill. When canAnimate is true, the pill grows and shrinks smoothly as emojis
        // are added or removed.
        LazyRow(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clip(RoundedCornerShape(MaterialDimensions.standard16))
                .background(color = LocalBeekeeperSemanticColors.current.backgroundPage)
                .padding(MaterialDimensions.standard4)
                .then(if (canAnimate) Modifier.animateContentSize() else Modifier),
        ) {
            // Lazy list keys must be unique, so each emoji may appear only once in the collection.
            // The stable keys also let animateItem follow each item across updates.
            items(collection.items, key = { it.emoji }) {
                // Turning off includeFontPadding drops the extra space above and below the glyph,
                // so the emoji stays vertically centered in the pill.
                Text(
                    modifier = Modifier.then(if (canAnimate) Modifier.animateItem() else Modifier),
                    text = it.emoji,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 18.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }

        AnimatedCounter(
            label = NumberFormatter.compact(count),
            count = count,
            style = LocalBeekeeperTypography.current.bodySmall(),
            color = LocalBeekeeperSemanticColors.current.textSecondary,
        )
    }
}

/**
 * The empty collection and a count of 10 show the counter beside an empty pill.
 */
@Preview
@Composable
private fun PostInteractionsStatsPreview() = BeekeeperComposePreview {
    PostInteractionsStatsView(collection = ReactionCollection(emptyList()), count = 10)
}

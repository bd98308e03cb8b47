/*
 * Draws a placeholder chat screen for while messages load: a full-screen column of bubble groups
 * that alternate between incoming and outgoing and are stacked against the bottom edge.
 * ChatSkeletonLoader describes each group as a BubblesConfig list of width-fraction and height
 * pairs. It passes each list to IncomingMessages or OutgoingMessages, which render every entry
 * through ShimmerMessageBubble. The incoming groups also add a round ShimmerAvatar. No state is
 * shared between them, and the only order is the top-to-bottom call order of the groups.
 */
package ch.beekeeper.features.chat.ui.chat.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.utils.compose.modifiers.shimmerLoadingAnimation

@Composable
fun ChatSkeletonLoader(modifier: Modifier = Modifier) {
    // The background comes before the padding, so the surface colour also fills the padded margin.
    // Arrangement.Bottom places the last group at the bottom, as in a chat view showing its newest
    // messages.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalBeekeeperSemanticColors.current.surface)
            .padding(MaterialDimensions.standard8),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each BubbleConfig gives a width as a fraction of the space left beside the avatar. For
        // example, if 300dp remains after the avatar and spacer, 0.6f draws a bubble 180dp wide.
        IncomingMessages(
            BubblesConfig(list = listOf(BubbleConfig(widthFraction = 0.6f, height = MaterialDimensions.standard64)),
            ),
        )

        DefaultSpacer()

        OutgoingMessages(
            BubblesConfig(
                list = listOf(
                    BubbleConfig(widthFraction = 0.8f, height = MaterialDimensions.standard64),
                    BubbleConfig(widthFraction = 0.4f, height = MaterialDimensions.standard44),
                ),
            ),
        )

        DefaultSpacer()

        IncomingMessages(
            BubblesConfig(
                list = listOf(
                    BubbleConfig(widthFraction = 0.5f, height = MaterialDimensions.standard44),
                    BubbleConfig(widthFraction = 0.8f, height = MaterialDimensions.standard64),
                ),
            ),
        )

        DefaultSpacer()

        OutgoingMessages(
            BubblesConfig(list = listOf(BubbleConfig(widthFraction = 0.4f, height = MaterialDimensions.standard44))),
        )

        DefaultSpacer()

        IncomingMessages(
            BubblesConfig(
                list = listOf(
                    BubbleConfig(widthFraction = 0.6f, height = MaterialDimensions.standard44),
                    BubbleConfig(widthFraction = 0.8f, height = MaterialDimensions.standard64),
                ),
            ),
        )
        DefaultSpacer()

        OutgoingMessages(
            BubblesConfig(
                list = listOf(
                    BubbleConfig(widthFraction = 0.4f, height = MaterialDimensions.standard44),
                    BubbleConfig(widthFraction = 0.8f, height = MaterialDimensions.standard64),
                ),
            ),
        )

        DefaultSpacer()

        // Here the list is passed by position rather than by name. The effect is the same as the
        // named list argument used above.
        IncomingMessages(BubblesConfig(listOf(BubbleConfig(widthFraction = 0.6f, height = MaterialDimensions.standard64))))
    }
}

@Composable
private fun DefaultSpacer() = Spacer(Modifier.size(MaterialDimensions.standard24))

@Composable
private fun IncomingMessages(config: BubblesConfig) {
    // Bottom alignment keeps the avatar level with the last bubble of the group rather than the
    // first.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        ShimmerAvatar()

        Spacer(Modifier.size(MaterialDimensions.standard8))

        // Inside a Row, fillMaxWidth takes only the width left after the avatar and spacer are
        // measured. Bubble fractions therefore apply to that narrower width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
            horizontalAlignment = Alignment.Start,
        ) {
            config.list.forEach { bubbleConf ->
                ShimmerMessageBubble(bubbleConf.widthFraction, bubbleConf.height)
            }
        }
    }
}

@Composable
private fun OutgoingMessages(config: BubblesConfig) {
    // With no avatar, the bubbles align to the end edge and use the full row width for their
    // fractions.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
        horizontalAlignment = Alignment.End,
    ) {
        config.list.forEach { bubbleConf ->
            ShimmerMessageBubble(bubbleConf.widthFraction, bubbleConf.height)
        }
    }
}

@Composable
private fun ShimmerAvatar() {
    Box(
        Modifier
            .background(LocalBeekeeperSemanticColors.current.shimmerBackground, CircleShape)
            .size(MaterialDimensions.standard24)
            .shimmerLoadingAnimation(),
    )
}

@Composable
private fun ShimmerMessageBubble(widthFraction: Float, height: Dp) {
    // fillMaxWidth(widthFraction) scales the parent's maximum width. For example, 0.8f in a 250dp
    // column gives 200dp. The height is fixed, so the rounded corners keep the same radius
    // whatever the width.
    Box(
        Modifier
            .fillMaxWidth(widthFraction)
            .height(height)
            .background(
                color = LocalBeekeeperSemanticColors.current.shimmerBackground,
                shape = RoundedCornerShape(MaterialDimensions.standard20),
            )
            .shimmerLoadingAnimation(),
    )
}

@Composable
@Preview
private fun ChatSkeletonLoaderPreview() {
    BeekeeperComposePreview { ChatSkeletonLoader() }
}

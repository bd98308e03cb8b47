/*
 * Draws a pill that holds an icon and a label. The pill is a shadowed, fully rounded background
 * with padding around a HorizontalBar, which receives the text, the drawable resource, the colour
 * and the visibility flag. The default text colour is the theme's textDisabled, and the default
 * background is backgroundNeutral at 90% alpha. A preview shows the pill with the no-network icon.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.bubble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBar
import ch.beekeeper.sdk.ui.utils.compose.modifiers.spreadShadow

@Composable
fun IconLabelBubble(
    text: String,
    imageResId: Int,
    modifier: Modifier = Modifier,
    textColor: Color = LocalBeekeeperSemanticColors.current.textDisabled,
    backgroundColor: Color = LocalBeekeeperSemanticColors.current.backgroundNeutral.copy(alpha = 0.9f),
    // Shows or hides the whole bubble, animated.
    showImage: Boolean = true,
) {
    // Modifier order matters here. The shadow comes first, then the rounded background, and the
    // padding comes last, so the padding sits inside the coloured pill.
    HorizontalBar(
        modifier = modifier
            .spreadShadow(
                color = LocalBeekeeperSemanticColors.current.shadow,
                cornerRadius = MaterialDimensions.standard100,
                elevation = MaterialDimensions.standard6,
                translationY = (-2).dp,
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(size = MaterialDimensions.standard100)
            )
            .padding(
                horizontal = MaterialDimensions.standard12,
                vertical = MaterialDimensions.standard8,
            ),
        label = text,
        iconRes = imageResId,
        color = textColor,
        visible = showImage,
        alignment = Alignment.Top,
    )
}

@Preview
@Composable
private fun IconLabelBubblePreview() {
    BeekeeperComposePreview {
        // The outer padding of 20 comes from the caller modifier, so it is applied before the
        // shadow and leaves room around the pill.
        IconLabelBubble(
            text = "No Internet",
            imageResId = R.drawable.ic_no_network,
            modifier = Modifier.padding(MaterialDimensions.standard20),
        )
    }
}

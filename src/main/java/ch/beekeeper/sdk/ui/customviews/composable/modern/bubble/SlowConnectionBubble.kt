/*
 * Shows a slow-connection notice by handing IconLabelBubble a localized label, a snail drawable
 * and the disabled text color, with standard12 padding added to the caller's modifier; a preview
 * renders it with the image turned on.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern.bubble

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R

/**
 * The visible flag is passed only as showImage, while the label text is always passed, so callers
 * toggle the icon flag rather than the whole bubble.
 */
@Composable
fun SlowConnectionBubble(visible: Boolean, modifier: Modifier = Modifier) {
    // The disabled text color tints label and icon; the bubble keeps its default neutral background.
    IconLabelBubble(
        text = stringResource(R.string.label_slow_connection),
        imageResId = @Suppress("DEPRECATION") R.drawable.ic_modern_snail,
        textColor = LocalBeekeeperSemanticColors.current.textDisabled,
        showImage = visible,
        modifier = modifier.padding(MaterialDimensions.standard12)
    )
}

@Preview
@Composable
private fun SlowConnectionBubblePreview() {
    BeekeeperComposePreview {
        SlowConnectionBubble(visible = true)
    }
}

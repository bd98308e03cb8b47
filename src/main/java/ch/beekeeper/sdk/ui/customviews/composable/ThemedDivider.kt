/*
 * Wraps the Material Divider with a default color from the deprecated theme's light background and
 * a default 0.5 dp thickness, and adds a full-width preview.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors

/**
 * The default color is read from the composition local on each call, so it follows whichever theme
 * is provided above the caller.
 */
@Composable
fun ThemedDivider(
    modifier: Modifier = Modifier,
    color: Color = LocalDeprecatedAppColors.current.backgroundLight,
    thickness: Dp = 0.5.dp,
) {
    Divider(
        modifier = modifier,
        color = color,
        thickness = thickness,
    )
}

@Preview
@Composable
private fun ThemedDividerPreview() {
    BeekeeperComposePreview {
        ThemedDivider(modifier = Modifier.fillMaxWidth())
    }
}

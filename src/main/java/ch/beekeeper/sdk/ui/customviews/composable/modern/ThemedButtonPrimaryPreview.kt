/*
 * Previews ThemedButtonPrimary with only text and an arrow icon, leaving its other parameters at
 * their defaults, under DefaultPreviewTheme.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.sdk.ui.R

/**
 * The second entry forces night mode.
 */
@Preview(showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun ThemedButtonPrimaryPreview() {
    DefaultPreviewTheme {
        ThemedButtonPrimary(
            text = "Button",
            iconResource = R.drawable.ic_arrow_right,
        )
    }
}

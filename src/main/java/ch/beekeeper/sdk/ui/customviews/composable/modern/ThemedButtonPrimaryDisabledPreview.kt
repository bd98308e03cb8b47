/*
 * Previews a disabled ThemedButtonPrimary with text and an arrow icon under DefaultPreviewTheme.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.sdk.ui.R

/**
 * The unnamed first entry keeps the default uiMode, and the second forces night mode.
 */
@Preview(showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
internal fun ThemedButtonPrimaryDisabledPreview() {
    DefaultPreviewTheme {
        ThemedButtonPrimary(
            text = "Button",
            iconResource = R.drawable.ic_arrow_right,
            enabled = false,
        )
    }
}

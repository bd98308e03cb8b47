/*
 * Previews ThemedButtonTertiary with text and an arrow icon under DefaultPreviewTheme, in named
 * Light and Dark entries.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.sdk.ui.R

@Preview(
    name = "Light",
    showBackground = true
)
/**
 * Only this entry sets uiMode, forcing night mode.
 */
@Preview(
    name = "Dark",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
internal fun ThemedButtonTertiaryPreview() {
    DefaultPreviewTheme {
        ThemedButtonTertiary(text = "Button", iconResource = R.drawable.ic_arrow_right)
    }
}

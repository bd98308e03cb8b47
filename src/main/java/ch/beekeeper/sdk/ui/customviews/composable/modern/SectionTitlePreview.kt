/*
 * Previews SectionTitle with a fixed label under DefaultPreviewTheme in default and night
 * configurations.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * showSystemUi = false renders it without a device frame.
 */
@Preview(
    name = "Light",
    showSystemUi = false
)
@Preview(
    name = "Dark",
    showSystemUi = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
internal fun SectionTitlePreview() {
    DefaultPreviewTheme {
        SectionTitle(title = "Section Title")
    }
}

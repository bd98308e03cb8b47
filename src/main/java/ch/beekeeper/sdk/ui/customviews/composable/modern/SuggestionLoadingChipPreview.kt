/*
 * Shows SuggestionLoadingChip with default arguments inside DefaultPreviewTheme as one preview
 * with a background.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun SuggestionLoadingChipPreview() {
    DefaultPreviewTheme {
        SuggestionLoadingChip()
    }
}

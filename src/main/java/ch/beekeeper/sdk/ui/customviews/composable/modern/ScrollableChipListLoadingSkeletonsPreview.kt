/*
 * Shows LoadingSkeletons, with no arguments, inside DefaultPreviewTheme as a single preview with a
 * background.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun ScrollableChipListLoadingSkeletonsPreview() {
    DefaultPreviewTheme {
        LoadingSkeletons()
    }
}

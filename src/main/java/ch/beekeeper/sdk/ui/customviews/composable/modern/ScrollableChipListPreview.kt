/*
 * Previews ScrollableChipList fed a TextSuggestions built from three fixed strings, inside
 * DefaultPreviewTheme.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.sdk.ui.domains.streams.comments.views.TextSuggestions

/**
 * showSystemUi renders the list inside a full device frame rather than alone.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun ScrollableChipListPreview() {
    DefaultPreviewTheme {
        ScrollableChipList(
            TextSuggestions(
                listOf(
                    "Fantastic update!", "Exiting news!", "Great to hear about it!"
                )
            )
        )
    }
}

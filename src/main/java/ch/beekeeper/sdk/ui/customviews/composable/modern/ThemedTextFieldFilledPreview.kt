package ch.beekeeper.sdk.ui.customviews.composable.modern

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "Light",
    showBackground = true
)
@Preview(
    name = "Dark",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun ThemedTextFieldFilledPreview() {
    DefaultPreviewTheme {
        // valueProvider returns a fixed non-empty string and onValueChange discards edits, so that
        // text stays constant in interactive mode.
        ThemedTextField(
            valueProvider = { "Inputted data" },
            onValueChange = { },
            label = "Filled",
            placeholder = "Placeholder"
        )
    }
}

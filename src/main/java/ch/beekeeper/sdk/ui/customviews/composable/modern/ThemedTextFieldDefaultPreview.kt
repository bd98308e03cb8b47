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
private fun ThemedTextFieldDefaultPreview() {
    DefaultPreviewTheme {
        // inputValue always returns an empty string and onValueChange discards edits, so typing
        // in interactive mode leaves the field unchanged.
        ThemedTextField(
            valueProvider = { "" },
            onValueChange = { },
            label = "Default",
            supportingText = "This is a long description " +
                "that will be presented in multiple lines.",
            placeholder = "Placeholder"
        )
    }
}

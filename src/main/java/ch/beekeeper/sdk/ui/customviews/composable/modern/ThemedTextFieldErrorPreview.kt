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
private fun ThemedTextFieldErrorPreview() {
    DefaultPreviewTheme {
        // Empty input plus errorText; supportingText is omitted, so errorText is the only
        // secondary text passed.
        ThemedTextField(
            valueProvider = { "" },
            onValueChange = { },
            label = "Error",
            placeholder = "Placeholder",
            errorText = "Error message"
        )
    }
}

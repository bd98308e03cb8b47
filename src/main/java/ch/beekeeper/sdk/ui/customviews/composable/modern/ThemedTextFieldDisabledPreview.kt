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
private fun ThemedTextFieldDisabledPreview() {
    DefaultPreviewTheme {
        // Empty input with enabled = false; supportingText and errorText keep their defaults,
        // so only the disabled flag differs.
        ThemedTextField(
            valueProvider = { "" },
            onValueChange = { },
            label = "Disabled",
            placeholder = "Placeholder",
            enabled = false
        )
    }
}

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
        // Empty input with isDisabled = true; supportingText and errorMessage keep their defaults,
        // so only the disabled flag differs.
        ThemedTextField(
            inputValue = { "" },
            onValueChanged = { },
            label = "Disabled",
            placeholder = "Placeholder",
            isDisabled = true
        )
    }
}

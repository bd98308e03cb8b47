package ch.beekeeper.sdk.ui.customviews.composable.modern

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperTenantColors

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
private fun WavesAnimationPreview() {
    DefaultPreviewTheme {
        // size 100.dp is twice WavesAnimationContent's 50.dp circle; backgroundColor reads a
        // CompositionLocal, so it must run during composition.
        WavesAnimation(
            size = 100.dp,
            backgroundColor = {
                LocalBeekeeperTenantColors.current.tenant100
            },
            content = WavesAnimationContent
        )
    }
}

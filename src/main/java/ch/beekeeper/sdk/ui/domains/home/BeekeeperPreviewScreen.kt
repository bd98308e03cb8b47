package ch.beekeeper.sdk.ui.domains.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview

/**
 * A preview of a component of a screen, in the light and the dark theme.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
internal annotation class BeekeeperPreviewComponent

/**
 * A screen previewed in the app's theme.
 */
@Composable
internal fun BeekeeperPreviewScreen(content: @Composable () -> Unit) {
    BeekeeperComposePreview(content = content)
}

package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.runtime.Composable

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview

/**
 * Theme of the modern components' previews: the Beekeeper theme with the default tenant colors on
 * the surface color.
 */
@Composable
fun DefaultPreviewTheme(content: @Composable () -> Unit) {
    BeekeeperComposePreview(content = content)
}

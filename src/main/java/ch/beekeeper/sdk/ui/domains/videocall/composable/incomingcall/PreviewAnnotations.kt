package ch.beekeeper.sdk.ui.domains.videocall.composable.incomingcall

import android.content.res.Configuration

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a call component on a phone screen in the light and the dark theme.
 */
@Preview(name = "Light", showBackground = true, device = "id:pixel_5")
@Preview(name = "Dark", showBackground = true, device = "id:pixel_5", uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class BeekeeperPreviews

/**
 * Previews a full call screen on a phone in the dark theme, as calls are shown.
 */
@Preview(name = "Call screen", showSystemUi = true, device = "id:pixel_5", uiMode = Configuration.UI_MODE_NIGHT_YES)
internal annotation class BsbkPreview

/*
 * Supplies a composable that shows the call-loading content inside the Stream video theme,
 * labelled with the loading-call string resource.
 */
package ch.beekeeper.sdk.ui.domains.videocall

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.videocall.composable.loading.CallLoadingContent
import io.getstream.video.android.compose.theme.VideoTheme

internal val videoCallLoadingTheme: @Composable (() -> Unit) = {
    VideoTheme { CallLoadingContent(label = stringResource(id = R.string.label_loading_call)) }
}

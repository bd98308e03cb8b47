/*
 * Draws the fallback content sample inside VideoTheme, so that CallVideoFallbackContent picks up
 * the theme's values. It hands the existing FallbackContentPreview value over as the content
 * rather than building a new lambda.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.getstream.video.android.compose.theme.VideoTheme

internal val ThemedFallbackContentPreview: @Composable () -> Unit = {

    val composer: Composer = currentComposer; val changed = 0; run {
        // changed is always 0 here, so the condition is false and the themed content is always
        // composed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1731701846,
                    changed,
                    -1,
                    "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallParticipantVideoKt.lambda\$1731701846.<anonymous> (CallParticipantVideo.kt:157)",
                )
            }
            // FallbackContentPreview is a top-level value in this package. Passing it gives
            // VideoTheme the same function object on every run.
            VideoTheme(
                content = FallbackContentPreview,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}

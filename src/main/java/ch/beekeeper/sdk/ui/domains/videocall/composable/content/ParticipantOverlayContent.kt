/*
 * Supplies a participant overlay as a plain four-argument function object. Its only work is the
 * skip check and the optional trace markers, so the object can be passed wherever a composable
 * overlay taking BoxScope and ParticipantState is expected.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.getstream.video.android.core.ParticipantState

// Empty overlay: nothing is drawn on top of the participant video.
internal object ParticipantOverlayContent :
    Function4<BoxScope, ParticipantState, Composer, Int, Unit> {

    /**
     * The box scope and the participant are accepted only to match the slot's signature; neither
     * is read.
     */
    override fun invoke(
        boxScope: BoxScope,
        participant: ParticipantState,
        composer: Composer,
        changed: Int,
    ) {
        // Only bits 0x80 and 0x01 are tested. For example, changed = 0x80 equals 128 and skips
        // while the composer is skipping, whereas 0x81 or 0 runs the body.
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The body consists of the trace markers alone, so running it emits trace events but
            // draws nothing.
            if (isTraceInProgress()) {
                traceEventStart(
                    1845765433,
                    changed,
                    -1,
                    "ch.beekeeper.sdk.ui.domains.videocall.composable.content.ComposableSingletons\$CallParticipantVideoKt.lambda\$1845765433.<anonymous> (CallParticipantVideo.kt:90)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

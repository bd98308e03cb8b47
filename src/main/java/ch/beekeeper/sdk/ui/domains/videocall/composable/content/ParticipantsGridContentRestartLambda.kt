/*
 * Keeps sixteen grid-content arguments as read-only properties and, when invoked with a Composer
 * and an Int, passes them on in declared order to restartParticipantsGridContent. It matches
 * ParticipantsGridContentEarlyRestartLambda except for the function it calls.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import io.getstream.video.android.compose.ui.components.call.renderer.VideoRendererStyle
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6

// Recomposition callback that re-invokes the grid content with the captured arguments.
class ParticipantsGridContentRestartLambda(
    val scope: BoxScope,
    val call: Call,
    val state: ParticipantState,
    val styles: ImmutableList<VideoRendererStyle>,
    val participants: ImmutableList<ParticipantState>,
    val firstSize: Int,
    val secondSize: Int,
    val packedValue: Long,
    val enabled: Boolean,
    val modifier: Modifier,
    val style: VideoRendererStyle,
    val primaryContent: Function6<*, *, *, *, *, *, *>,
    val secondaryContent: Function5<*, *, *, *, *, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer and the Int go through unchanged as the final two arguments. No captured
     * property is altered, so repeated invocations behave identically.
     */
    override fun invoke(composer: Composer, index: Int) {
        // Argument order must match the callee's parameter list. Because the same-typed Int and
        // Long values sit next to each other, a reordering would compile silently.
        restartParticipantsGridContent(
            scope,
            call,
            state,
            styles,
            participants,
            firstSize,
            secondSize,
            packedValue,
            enabled,
            modifier,
            style,
            primaryContent,
            secondaryContent,
            changed,
            changed1,
            defaults,
            composer,
            index
        )
    }
}

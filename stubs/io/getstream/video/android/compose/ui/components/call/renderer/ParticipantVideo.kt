// Stand-in for the participant video of the Stream Video SDK's Compose UI
// (io.getstream:stream-video-android-ui-compose), which the registry does not serve. No video
// arrives in the stand-in, so a participant's tile shows the fallback content, with the label,
// reactions and actions the app gives it on top.
package io.getstream.video.android.compose.ui.components.call.renderer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.getstream.video.android.compose.ui.components.call.pinning.ParticipantAction
import io.getstream.video.android.compose.ui.components.video.VideoRenderer
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState

/**
 * How a participant's tile is drawn.
 */
sealed class VideoRendererStyle(
    open val isFocused: Boolean,
    open val isScreenSharing: Boolean,
    open val isShowingReactions: Boolean,
    open val isShowingParticipantLabel: Boolean,
    open val isShowingConnectionQualityIndicator: Boolean,
    open val labelPosition: Alignment,
)

data class RegularVideoRendererStyle(
    override val isFocused: Boolean = false,
    override val isScreenSharing: Boolean = false,
    override val isShowingReactions: Boolean = true,
    override val isShowingParticipantLabel: Boolean = true,
    override val isShowingConnectionQualityIndicator: Boolean = true,
    override val labelPosition: Alignment = Alignment.BottomStart,
) : VideoRendererStyle(
    isFocused,
    isScreenSharing,
    isShowingReactions,
    isShowingParticipantLabel,
    isShowingConnectionQualityIndicator,
    labelPosition,
)

fun VideoRendererStyle.copy(
    isFocused: Boolean = this.isFocused,
    isScreenSharing: Boolean = this.isScreenSharing,
    isShowingReactions: Boolean = this.isShowingReactions,
    isShowingParticipantLabel: Boolean = this.isShowingParticipantLabel,
    isShowingConnectionQualityIndicator: Boolean = this.isShowingConnectionQualityIndicator,
    labelPosition: Alignment = this.labelPosition,
): VideoRendererStyle = RegularVideoRendererStyle(
    isFocused = isFocused,
    isScreenSharing = isScreenSharing,
    isShowingReactions = isShowingReactions,
    isShowingParticipantLabel = isShowingParticipantLabel,
    isShowingConnectionQualityIndicator = isShowingConnectionQualityIndicator,
    labelPosition = labelPosition,
)

/**
 * The default label, connection indicator, fallback, reaction and actions contents draw nothing in
 * this stub, while the SDK's defaults draw the participant's name, network quality, avatar and
 * reactions.
 */
@Composable
fun ParticipantVideo(
    call: Call,
    participant: ParticipantState,
    modifier: Modifier = Modifier,
    style: VideoRendererStyle = RegularVideoRendererStyle(),
    labelContent: @Composable BoxScope.(ParticipantState) -> Unit = {},
    connectionIndicatorContent: @Composable BoxScope.(ParticipantState) -> Unit = {},
    videoFallbackContent: @Composable (Call) -> Unit = {},
    reactionContent: @Composable BoxScope.(ParticipantState) -> Unit = {},
    actionsContent: @Composable BoxScope.(actions: List<ParticipantAction>, call: Call, participant: ParticipantState) -> Unit = { _, _, _ -> },
) {
    val video by participant.video.collectAsStateWithLifecycle()
    Box(modifier = modifier.fillMaxSize()) {
        if (video?.enabled == true) {
            VideoRenderer(call = call, video = video, modifier = Modifier.fillMaxSize())
        } else {
            videoFallbackContent(call)
        }
        if (style.isShowingParticipantLabel) labelContent(participant)
        if (style.isShowingConnectionQualityIndicator) connectionIndicatorContent(participant)
        if (style.isShowingReactions) reactionContent(participant)
        // The actions list handed over is always empty in this stub, whereas the SDK passes its
        // participant actions, such as pinning.
        actionsContent(emptyList(), call, participant)
    }
}

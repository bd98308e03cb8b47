// Stand-in for io.getstream.video.android.compose.ui.components.video.VideoRenderer of the Stream
// Video SDK's Compose UI, which the registry does not serve. No frames arrive in the stand-in, so
// the video's place stays empty (black while there is a video to show).
package io.getstream.video.android.compose.ui.components.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import io.getstream.video.android.core.Call
import io.getstream.video.android.core.ParticipantState

@Composable
fun VideoRenderer(
    call: Call,
    video: ParticipantState.Video?,
    modifier: Modifier = Modifier,
) {
    Box(modifier = if (video?.enabled == true) modifier.background(Color.Black) else modifier)
}

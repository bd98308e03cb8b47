// Stand-in for io.getstream.video.android.compose.ui.components.indicator.AudioVolumeIndicator of
// the Stream Video SDK's Compose UI, which the registry does not serve: three bars whose height
// follows the audio level (0 to 1).
package io.getstream.video.android.compose.ui.components.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AudioVolumeIndicator(
    audioLevel: Float,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
) {
    val level = audioLevel.coerceIn(0f, 1f)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BAR_WEIGHTS.forEach { weight ->
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight((MIN_BAR + (1f - MIN_BAR) * level * weight).coerceAtMost(1f))
                    .background(color, RoundedCornerShape(2.dp)),
            )
        }
    }
}

private const val MIN_BAR = 0.2f
private val BAR_WEIGHTS = listOf(0.6f, 1f, 0.8f)

/*
 * Two steps build the effect: an infinite transition moves a value from 0 to 1 in every period,
 * and a draw step turns that value into the x position of a gradient rectangle laid over the
 * element's drawn content.
 */
package ch.beekeeper.sdk.ui.utils.compose.modifiers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.drawWithContent

/**
 * Draws a light band that sweeps across the element from start to end, over and over, as a
 * placeholder while content loads. The band is drawn on top of the element's own background.
 */
fun Modifier.shimmerLoadingAnimation(
    widthOfShadowBrush: Float = 500f,
    angleOfAxisY: Float = 270f,
    durationMillis: Int = 1000,
): Modifier = composed {
    val shimmerColors = listOf(
        Color.White.copy(alpha = 0.3f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 1.0f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 0.3f),
    )
    val transition = rememberInfiniteTransition(label = "Shimmer")
    // Restart mode jumps back to 0 after each period, so the band always sweeps in the same
    // direction and never runs backwards.
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "ShimmerTranslation",
    )
    drawWithContent {
        // At translate 0 the band ends at x 0, just off the start edge. At 1 it begins at the far
        // edge. With width 300 and brush 500, the band's end therefore moves from 0 to 800.
        val sweepX = translate * (size.width + widthOfShadowBrush)
        // The content is drawn first so that the semi-transparent gradient lands on top of it.
        drawContent()
        drawRect(
            brush = Brush.linearGradient(
                colors = shimmerColors,
                start = Offset(x = sweepX - widthOfShadowBrush, y = 0f),
                end = Offset(x = sweepX, y = angleOfAxisY),
            ),
            alpha = 0.6f,
        )
    }
}

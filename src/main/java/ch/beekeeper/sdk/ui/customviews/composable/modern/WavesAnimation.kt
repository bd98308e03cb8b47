/*
 * Draws a pulsing halo of four circles behind the given content, inside a square of the given
 * size. Each circle has its own Animatable whose value runs from 0 to 1, which maps to a larger
 * scale and a lower alpha, so each wave grows while it fades out. One LaunchedEffect per circle,
 * keyed on the result of shouldAnimate(), either starts an endlessly restarting wave after a
 * staggered delay or eases the circle back to 0. The content is drawn last, so it sits above the
 * circles.
 */
package ch.beekeeper.sdk.ui.customviews.composable.modern

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
public fun WavesAnimation(
    size: Dp,
    backgroundColor: @Composable () -> Color,
    modifier: Modifier = Modifier,
    shouldAnimate: () -> Boolean = { true },
    durationSeconds: Int = 4,
    waveDuration: Duration = durationSeconds.toDuration(DurationUnit.SECONDS),
    waveStopDuration: Duration = 500.toDuration(DurationUnit.MILLISECONDS),
    waveScale: Float = 0.5f,
    delayBetweenWaves: Duration = waveDuration / durationSeconds,
    content: @Composable () -> Unit,
) {
    // Each remember call keeps its Animatable across recompositions, so the list is rebuilt on
    // each pass but always holds the same four instances.
    val waves = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
    )
    val waveAnimationSpec = infiniteRepeatable<Float>(
        animation = tween(durationMillis = waveDuration.inWholeMilliseconds.toInt(), easing = EaseOutCubic),
        repeatMode = RepeatMode.Restart,
    )
    val waveStopAnimationSpec = tween<Float>(durationMillis = waveStopDuration.inWholeMilliseconds.toInt(), easing = FastOutSlowInEasing)

    // With the defaults, waveDuration is 4 s and delayBetweenWaves is 1 s, so the waves start at
    // 0, 1, 2 and 3 s and stay evenly spread over one cycle.
    waves.forEachIndexed { index, animatable ->
        LaunchedEffect(shouldAnimate()) {
            val animate = shouldAnimate()
            val targetValue = if (animate) 1f else 0f
            val animationSpec = if (animate) waveAnimationSpec else waveStopAnimationSpec
            val initialDelay = if (animate) delayBetweenWaves.inWholeMilliseconds * index else 0L
            delay(initialDelay)
            animatable.animateTo(targetValue, animationSpec)
        }
    }
    val waveValues = waves.map { it.value }
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        waveValues.forEach {
            Box(
                modifier = Modifier
                    .size(size)
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // At value 1 with waveScale 0.5, the circle is 1.5 times its size and
                        // fully transparent; at value 0, it is at its base size and fully opaque.
                        val scale = 1 + waveScale * it
                        scaleX = scale
                        scaleY = scale
                        alpha = 1 - it
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColor(), CircleShape),
                )
            }
        }
        content()
    }
}

@Preview
@Composable
private fun PreviewWaveAnimation() {
    BeekeeperComposePreview {
        WavesAnimation(
            size = 64.dp,
            backgroundColor = { Color.Green },
        ) {
        }
    }
}

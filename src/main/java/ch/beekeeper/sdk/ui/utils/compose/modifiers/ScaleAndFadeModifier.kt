/*
 * Animates a composable's size and opacity together from a boolean visibility state. The modifier
 * drives a single transition from the given state and maps true to 1 and false to 0 for both scale
 * and alpha. It applies both values in a graphics layer. rememberVisibilityState supplies that
 * state for callers to pass in.
 */
package ch.beekeeper.sdk.ui.utils.compose.modifiers

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Adds scale and fade animation based on visibility state
 *
 */
fun Modifier.scaleAndFadeOnVisibilityChange(
    visibility: MutableTransitionState<Boolean>,
    duration: Duration = 300.milliseconds,
    transformOrigin: TransformOrigin = TransformOrigin.Center
): Modifier = composed {
    // One transition drives both animations, so scale and alpha share timing and stay in step.
    val transition = updateTransition(visibility, label = "Visibility Transition")
    // The duration is cut to whole milliseconds for tween; for example, the default 300 ms passes
    // 300.
    val scale by transition.animateFloat(
        transitionSpec = { tween(duration.inWholeMilliseconds.toInt()) },
        label = "Scale"
    ) { if (it) 1f else 0f }
    val alpha by transition.animateFloat(
        transitionSpec = { tween(duration.inWholeMilliseconds.toInt()) },
        label = "Alpha"
    ) { if (it) 1f else 0f }

    // Both axes get the same scale, so the hidden state shrinks the content to nothing around
    // transformOrigin while it is also fully transparent.
    graphicsLayer {
        scaleX = scale
        scaleY = scale
        this.alpha = alpha
        this.transformOrigin = transformOrigin
    }
}

/**
 * The state is remembered without keys, so initiallyVisible is used only on the first composition,
 * and later changes to it are ignored.
 */
@Composable
fun rememberVisibilityState(initiallyVisible: Boolean = false) =
    remember { MutableTransitionState(initiallyVisible) }

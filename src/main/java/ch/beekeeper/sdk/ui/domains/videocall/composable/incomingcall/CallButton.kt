/*
 * Draws a round call-accept button under a chevron. Both idle with looping bob and fade
 * animations, and the action fires with a haptic pulse once dragging the button upward makes the
 * shared CallButtonState report isDraggedToAction. rememberCallButtonState owns that state, writes
 * the current idle animation values into it on each recomposition and watches for the drag result.
 * ArrowUpIcon and AcceptButtonSurface both read the same state, while the surface's press and drag
 * handlers write the touched flag and drag offset back into it. Until the initial delay passes,
 * every idle value stays at zero.
 */
package ch.beekeeper.sdk.ui.domains.videocall.composable.incomingcall

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R

import kotlin.time.Duration
import kotlinx.coroutines.delay

@Composable
internal fun CallButton(
    onAction: () -> Unit,
    onTouchStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_modern_phone_filled,
    color: Color = LocalBeekeeperSemanticColors.current.iconSuccess,
    infiniteTranslationY: Float = -100f,
    initialDelay: Duration = Duration.ZERO,
    arrowMode: ArrowUpIconMode = ArrowUpIconMode.SHOW_ALWAYS,
) {
    val hapticFeedback = LocalHapticFeedback.current

    // Remembering the wrapper keyed on onAction and hapticFeedback keeps one lambda instance
    // across recompositions; the haptic pulse always runs before onAction.
    val onActionWithFeedback = remember(onAction, hapticFeedback) {
        {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onAction()
        }
    }
    val callButtonState = rememberCallButtonState(infiniteTranslationY, initialDelay, onActionWithFeedback)

    // Only touch-down (true) triggers a haptic pulse; release and cancel still forward false to
    // the caller, but silently.
    val onTouchStateChangedWithFeedback: (Boolean) -> Unit = remember(onTouchStateChanged, hapticFeedback) {
        { isTouched ->
            onTouchStateChanged(isTouched)
            if (isTouched) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ArrowUpIcon(
            state = callButtonState,
            mode = arrowMode,
        )
        // requiredSize pins the surface at standard72 whatever constraints the Column passes, and
        // the top padding separates it from the arrow.
        AcceptButtonSurface(
            iconRes = iconRes,
            color = color,
            state = callButtonState,
            onTouchStateChanged = onTouchStateChangedWithFeedback,
            modifier = Modifier
                .padding(top = MaterialDimensions.standard56)
                .requiredSize(MaterialDimensions.standard72),
        )
    }
}

@Composable
private fun rememberCallButtonState(
    infiniteTranslationY: Float,
    initialDelay: Duration,
    onAction: () -> Unit,
): CallButtonState {
    // Because this flag is snapshot state, flipping it once after the delay recomposes the caller,
    // and only then is the infinite transition created.
    var startAnimation: Boolean by remember { mutableStateOf(false) }
    val state = remember { CallButtonState() }

    // The idle animations only exist once the initial delay has passed
    val infiniteTransition = startAnimation.takeIf { it }?.let { rememberInfiniteTransition() }

    // Keyed on Unit, so the delay runs once per entry into composition; with Duration.ZERO the
    // flag still flips only after the effect starts, not in the first composition.
    LaunchedEffect(Unit) {
        delay(initialDelay)
        startAnimation = true
    }

    // Each iteration waits 200 ms, then moves 800 ms from 0 to infiniteTranslationY (default -100
    // px, upward); Reverse makes the next iteration come back down, so one up-and-down cycle takes
    // about 2000 ms.
    val buttonTranslationY = infiniteTransition?.animateFloat(
        initialValue = 0F,
        targetValue = infiniteTranslationY,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                delayMillis = 200,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // The null fallback keeps the button at rest before the transition exists.
    state.infiniteButtonTranslationY = buttonTranslationY?.value ?: 0F

    // Each iteration waits 500 ms and then fades for 500 ms; reversing gives fade-in then
    // fade-out, about 2000 ms per full cycle.
    val arrowAlpha = infiniteTransition?.animateFloat(
        initialValue = 0F,
        targetValue = 1F,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
                delayMillis = 500,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    state.infiniteArrowAlpha = arrowAlpha?.value ?: 0F

    // The arrow climbs 44 dp, from 8.dp to -36.dp, over 1750 ms after a 250 ms pause; Restart
    // snaps it back to 8.dp instead of sliding down.
    val arrowOffset = infiniteTransition?.animateValue(
        initialValue = 8.dp,
        targetValue = (-36).dp,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1750,
                delayMillis = 250,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
    )
    state.infiniteArrowOffsetY = arrowOffset?.value ?: 0.dp

    // The key is the boolean result, so the effect restarts only when it flips; the inner check
    // stops the flip back to false from calling onAction, giving one call per false-to-true
    // change.
    LaunchedEffect(state.isDraggedToAction()) {
        if (state.isDraggedToAction()) {
            onAction()
        }
    }

    return state
}

@Composable
private fun ArrowUpIcon(
    state: CallButtonState,
    mode: ArrowUpIconMode,
) {
    Icon(
        painter = painterResource(R.drawable.ic_modern_chevron_up),
        contentDescription = "Arrow Up Icon",
        modifier = Modifier
            .requiredSize(MaterialDimensions.standard24)
            .offset(y = state.infiniteArrowOffsetY)
            .graphicsLayer {
                // The arrow moves half as far as the dragged button: a -120 px drag lifts it 60
                // px, so it trails the button.
                translationY = state.buttonTouchedTranslationY * 0.5f
                // SHOW_ON_TOUCH hides the arrow until the button is pressed; in every other case
                // it follows the idle fade, which is itself 0 before the initial delay ends.
                alpha = when {
                    mode == ArrowUpIconMode.SHOW_ON_TOUCH && !state.isTouched -> 0f
                    else -> state.infiniteArrowAlpha
                }
            },
        tint = LocalBeekeeperSemanticColors.current.iconInvert,
    )
}

@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
private fun AcceptButtonSurface(
    @DrawableRes iconRes: Int,
    color: Color,
    state: CallButtonState,
    onTouchStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While touched the surface follows the drag offset, otherwise the idle bob;
    // animateFloatAsState smooths the switch between the two sources and the drag updates.
    val draggedTranslationY = animateFloatAsState(
        targetValue = if (state.isTouched) state.buttonTouchedTranslationY else state.infiniteButtonTranslationY,
    )
    val alphaAnimation = animateFloatAsState(
        targetValue = state.buttonAlpha,
    )

    // Reading the animated values inside the graphicsLayer block lets changes update the layer
    // without recomposing the Surface; remembering on the State objects keeps the block stable.
    val translationYOfSurface = remember<GraphicsLayerScope.() -> Unit>(draggedTranslationY, alphaAnimation) {
        {
            translationY = draggedTranslationY.value
            alpha = alphaAnimation.value
        }
    }.let { modifier.graphicsLayer(it) }

    // onPress seeds the drag offset with the current idle position, so the button does not jump
    // when grabbed; the lines after awaitRelease clear the touched flag when the pointer lifts.
    val onTouch = remember(state, onTouchStateChanged) {
        PointerInputEventHandler {
            detectTapGestures(
                onPress = {
                    state.buttonTouchedTranslationY = state.infiniteButtonTranslationY
                    state.isTouched = true
                    onTouchStateChanged(true)
                    awaitRelease()
                    state.isTouched = false
                    onTouchStateChanged(false)
                },
            )
        }
    }

    // The offset is capped at 0, so only upward travel counts: an offset of -30 with a delta of
    // +50 becomes 0. On drag end the state is reset only when the action was not reached, leaving
    // the button where it was released; cancel always resets.
    val onVerticalDragged = remember(state, onTouchStateChanged) {
        PointerInputEventHandler {
            detectVerticalDragGestures(
                onDragEnd = {
                    if (!state.isDraggedToAction()) {
                        state.reset()
                        onTouchStateChanged(false)
                    }
                },
                onDragCancel = {
                    state.reset()
                    onTouchStateChanged(false)
                },
                onVerticalDrag = { _, delta ->
                    state.buttonTouchedTranslationY = (state.buttonTouchedTranslationY + delta).coerceAtMost(0f)
                },
            )
        }
    }

    // Two separate pointerInput modifiers let the tap detector track press state while the drag
    // detector moves the button; both are keyed on Unit, so each handler is installed once.
    Surface(
        modifier = translationYOfSurface
            .pointerInput(Unit, onTouch)
            .pointerInput(Unit, onVerticalDragged),
        shape = CircleShape,
        color = color,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Phone Icon",
                modifier = Modifier.requiredSize(MaterialDimensions.standard40),
                tint = LocalBeekeeperSemanticColors.current.iconInvert,
            )
        },
    )
}

/**
 * The preview uses SHOW_ON_TOUCH, so the arrow stays hidden until the button is pressed.
 */
@BeekeeperPreviews
@Composable
private fun CallButtonPreview() {
    BeekeeperComposePreview {
        CallButton(
            onAction = {},
            onTouchStateChanged = {},
            arrowMode = ArrowUpIconMode.SHOW_ON_TOUCH,
        )
    }
}

package ch.beekeeper.sdk.ui.domains.videocall.composable.incomingcall

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Contains whole state of buttons (accept/reject call and call_blue_modern_icon), including position, visibility, alpha etc.
 */
@Stable
internal class CallButtonState {

    var isTouched: Boolean by mutableStateOf(false)

    /**
     * Represents translation in Y of the button, depending on whether the button has been touched or not.
     *
     * If the button is in the initial state, the value is 0.
     * If the button is being touched, it performs a translation, which is represented by this variable.
     *
     * Range: [DEFAULT_BUTTON_TARGET_TRANSLATION_Y; 0].
     */
    var buttonTouchedTranslationY: Float by mutableFloatStateOf(0f)

    /**
     * Represents translation in Y of the button, independent of whether the button has been touched or not.
     *
     * Range: 0 - Infinity
     */
    var infiniteButtonTranslationY: Float by mutableFloatStateOf(0f)

    /**
     * Represents alpha of the infinite arrow.
     */
    var infiniteArrowAlpha: Float by mutableFloatStateOf(0f)

    /**
     * Represents Y offset of the infinite arrow.
     */
    var infiniteArrowOffsetY: Dp by mutableStateOf(0.dp)

    /**
     * Alpha falls linearly as the button moves up. For example, a translation of -100 gives 200 /
     * 1000 = 0.2, so alpha is 0.8, and alpha reaches 0 at -500.
     */
    val buttonAlpha: Float
        get() {
            // A downward (positive) translation clamps to zero, so alpha never exceeds 1.
            val offsetDegree = (-buttonTouchedTranslationY).coerceAtLeast(0f) * 2f
            val normalizedAlpha = offsetDegree / 1000f // normalize (1 is opaque and 0 is transparent)
            return 1f - normalizedAlpha
        }

    /**
     * True only once the upward drag reaches -500 or beyond.
     */
    fun isDraggedToAction(): Boolean {
        return buttonAlpha <= 0f
    }

    /**
     * Clears only the touch state and drag offset; the infinite animation fields keep their
     * values.
     */
    fun reset() {
        isTouched = false
        buttonTouchedTranslationY = 0f
    }

    companion object {
        const val DEFAULT_BUTTON_TARGET_TRANSLATION_Y = -100f
    }
}

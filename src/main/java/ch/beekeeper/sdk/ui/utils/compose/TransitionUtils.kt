package ch.beekeeper.sdk.ui.utils.compose

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.Alignment

/**
 * Enter and exit transitions shared by the composables, so they animate alike.
 * The alignment names the edge a row grows from and shrinks towards.
 */
object TransitionUtils {

    private const val DURATION_MILLIS = 200
    private const val ZOOM_INITIAL_SCALE = 0.6f

    /**
     * The three alignment parameters are one setting under the names the callers use; each
     * defaults to the one before it, so whichever is passed decides.
     */
    fun fadeInAndExpand(
        expandFrom: Alignment.Vertical = Alignment.Bottom,
        alignment: Alignment.Vertical = expandFrom,
        expandAnimationAlignment: Alignment.Vertical = alignment,
    ): EnterTransition =
        fadeIn(animationSpec = tween(DURATION_MILLIS)) +
            expandVertically(animationSpec = tween(DURATION_MILLIS), expandFrom = expandAnimationAlignment)

    fun fadeOutAndShrink(
        shrinkTowards: Alignment.Vertical = Alignment.Bottom,
        alignment: Alignment.Vertical = shrinkTowards,
        shrinkAnimationAlignment: Alignment.Vertical = alignment,
    ): ExitTransition =
        fadeOut(animationSpec = tween(DURATION_MILLIS)) +
            shrinkVertically(animationSpec = tween(DURATION_MILLIS), shrinkTowards = shrinkAnimationAlignment)

    fun fadeAndZoomIn(): EnterTransition =
        fadeIn(animationSpec = tween(DURATION_MILLIS)) +
            scaleIn(animationSpec = tween(DURATION_MILLIS), initialScale = ZOOM_INITIAL_SCALE)

    fun fadeAndZoomOut(): ExitTransition =
        fadeOut(animationSpec = tween(DURATION_MILLIS)) +
            scaleOut(animationSpec = tween(DURATION_MILLIS), targetScale = ZOOM_INITIAL_SCALE)

    /**
     * Swaps content at once, without any animation.
     */
    fun noTransition(): ContentTransform = EnterTransition.None togetherWith ExitTransition.None
}

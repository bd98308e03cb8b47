package ch.beekeeper.sdk.ui.customviews.composable.modern.popup

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import ch.beekeeper.sdk.ui.utils.compose.modifiers.rememberVisibilityState
import ch.beekeeper.sdk.ui.utils.compose.modifiers.scaleAndFadeOnVisibilityChange

/**
 * AnchoredPopup
 *
 * Custom version of Compose Popup component that ensures popup container and popup content animations
 * are synchronized and ensures animation direction depends on popup position on the screen relative
 * to the anchor.
 *
 * @param popupState: instance of [AnchoredPopupState]
 * @param properties: customize the [Popup] behaviour, should be used if customization of focusable
 * property is necessary.
 * @param modifier: modifier for popup container.
 */
@Composable
fun AnchoredPopup(
    popupState: AnchoredPopupState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    transitionPivotFractionX: Float = 0.5f,
    offset: DpOffset = DpOffset.Zero,
    anchorBounds: () -> IntRect = { IntRect.Zero },
    properties: PopupProperties = PopupProperties(focusable = true),
    onOffsetChanged: (IntOffset) -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    val visibleState = rememberVisibilityState(false)
    visibleState.targetState = popupState.isVisible

    val showOnTop = popupState.showOnTop

    // showOnTop flag is used to determine content animation direction
    // it has initial value from the state and is being updated from the position provider
    val showOnTopState = remember(showOnTop) { mutableStateOf(popupState.showOnTop) }

    // Popup stays composed while either state is visible, so the exit animation can finish before
    // the popup leaves. It is removed only once both are false.
    if (visibleState.currentState || visibleState.targetState) {
        val density = LocalDensity.current

        val horizontalAlignment = popupState.horizontalAlignment
        val showOnTop = popupState.showOnTop

        // Remembered so recompositions reuse the same callback unless onOffsetChanged or the state
        // holder changes.
        val onPositionChanged =
            remember(onOffsetChanged, showOnTopState) {
                { (position, _, isShownOnTop): AnchoredPopupPositionProvider.PopupPositionDetails ->
                    onOffsetChanged(position)
                    // The provider may place the popup on the other side of the anchor than
                    // requested. Writing the actual side here moves the animation pivot to match.
                    showOnTopState.value = isShownOnTop
                }
            }

        Popup(
            popupPositionProvider =
                AnchoredPopupPositionProvider(
                    offset,
                    density,
                    anchorBounds,
                    horizontalAlignment,
                    showOnTop,
                    onPositionChanged
                ),
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            // Pivot y of 1f is the bottom edge, so a popup above the anchor scales from its lower
            // side. 0f scales from the top edge.
            Box(
                modifier =
                    modifier.scaleAndFadeOnVisibilityChange(
                        visibility = visibleState,
                        transformOrigin =
                            TransformOrigin(
                                transitionPivotFractionX,
                                if (showOnTopState.value) 1f else 0f
                            )
                    ),
                contentAlignment = Alignment.TopStart,
                content = { content() }
            )
        }
    }
}

package ch.beekeeper.sdk.ui.customviews.composable.modern.popup

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment

/**
 * Holder of an [AnchoredPopup]'s placement and visibility. Changing [isVisible] recomposes the
 * popup, which then animates in or out.
 *
 * @param menuAlignment how the popup lines up with its anchor horizontally.
 * @param showOnTop whether the popup prefers the space above the anchor; the position provider
 * falls back to the other side when it does not fit.
 */
@Stable
open class AnchoredPopupState(
    menuAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    val showOnTop: Boolean = true,
    initiallyVisible: Boolean = false,
) {
    val horizontalAlignment: Alignment.Horizontal = menuAlignment

    var isVisible: Boolean by mutableStateOf(initiallyVisible)
}
